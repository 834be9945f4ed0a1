/*
 * Watches the search box and only writes an info log entry under the "TextWatcher" tag for each of
 * the three change phases, leaving the activity's state untouched.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 文本变化监听器。
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {this.activity = activity;}

    @Override
    public void afterTextChanged(Editable s) {
        // Called last of the three, once the editable already holds the new text.
        Log.i("TextWatcher", "afterTextChanged");
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.i("TextWatcher", "beforeTextChanged");
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("TextWatcher", "onTextChanged");
    }
}
