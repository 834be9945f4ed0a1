/*
 * Gson type token for HashMap<String, Object> that PublicGetTask passes to RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PublicGetCallback extends TypeToken<HashMap<String, Object>> {
    final PublicGetTask task;

    PublicGetCallback(PublicGetTask task) {
        this.task = task;
    }
}
