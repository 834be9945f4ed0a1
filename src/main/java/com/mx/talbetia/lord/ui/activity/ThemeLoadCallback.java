/*
 * A Gson type token for HashMap<String, Object>. ThemeLoadTask passes it to RequestEncoder.decode,
 * and it keeps a reference to that task.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ThemeLoadCallback extends TypeToken<HashMap<String, Object>> {
    final ThemeLoadTask loader;
    ThemeLoadCallback(ThemeLoadTask themeLoadTask) {
        this.loader = themeLoadTask;
    }
}
