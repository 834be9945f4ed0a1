/*
 * A Gson type token for HashMap<String, Object>, subclassed so the generic type survives at
 * runtime. It also holds a HomeActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeLoadCallback extends TypeToken<HashMap<String, Object>>{
    final HomeActivity activity;
    HomeLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
