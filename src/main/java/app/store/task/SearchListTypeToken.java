/*
 * Gson type token for HashMap<String, Object> that SearchListTask passes to RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SearchListTypeToken extends
        TypeToken<HashMap<String, Object>> {
    final SearchListTask task;

    SearchListTypeToken(SearchListTask refreshableViewTask) {
        super();
        this.task = refreshableViewTask;
    }
}
