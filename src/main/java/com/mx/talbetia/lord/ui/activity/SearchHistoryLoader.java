/*
 * Subclassing TypeToken keeps List<String> as a runtime type, which Gson uses to read back the
 * saved history list.
 */
package com.mx.talbetia.lord.ui.activity;

import java.util.List;

/**
 * 历史记录加载
 */
class SearchHistoryLoader extends com.google.gson.reflect.TypeToken<List<String>> {
    final SearchActivity activity;

    SearchHistoryLoader(SearchActivity activity) {this.activity = activity;}
}
