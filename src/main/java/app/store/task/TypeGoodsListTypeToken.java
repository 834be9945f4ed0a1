/*
 * Gson type token for HashMap<String, Object> that TypeGoodsListTask passes to
 * RequestEncoder.decode.
 */
package app.store.task;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class TypeGoodsListTypeToken extends
        TypeToken<HashMap<String, Object>> {
    final TypeGoodsListTask task;

    TypeGoodsListTypeToken(TypeGoodsListTask refreshableViewTask) {
        super();
        this.task = refreshableViewTask;
    }
}
