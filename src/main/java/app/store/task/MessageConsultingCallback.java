/*
 * Gson type token for HashMap<String, Object> that MessageConsultingTask passes to
 * RequestEncoder.decode, holding the task.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class MessageConsultingCallback extends TypeToken<HashMap<String, Object>> {
    final MessageConsultingTask task;

    MessageConsultingCallback(MessageConsultingTask task) {
        this.task = task;
    }
}
