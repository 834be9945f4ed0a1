/*
 * Gson type token for HashMap<String, Object> that TypeGoodsListToastTask passes to
 * RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class TypeGoodsListToastTypeToken extends
        TypeToken<HashMap<String, Object>> {
    final TypeGoodsListToastTask task;

    TypeGoodsListToastTypeToken(TypeGoodsListToastTask refreshableViewTask) {
        super();
        this.task = refreshableViewTask;
    }
}
