/*
 * Gson type token that makes RequestEncoder.decode return a HashMap of String to Object.
 */
package app.tasks.primary;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class EventListResultType extends TypeToken<HashMap<String, Object>> {
}
