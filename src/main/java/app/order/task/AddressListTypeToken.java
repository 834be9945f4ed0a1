/*
 * Captures HashMap<String, Object> as the decode target for AddressListTask replies.
 */
package app.order.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class AddressListTypeToken extends TypeToken<HashMap<String, Object>> {
}
