/*
 * When the SlidingMenu opens, sets isExiting. If no category list is loaded and none is being
 * fetched, it also sends a "CLIST" request with the user id and id "0" through
 * TypeGoodsListToastTask, whose callback is MenuListCallback. drawerOpen marks that request as in
 * flight.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.RequestEncoder;

import app.store.task.TypeGoodsListToastTask;
import callback.TaskCallback;
import common.Constants;
import common.GlobalState;

import java.util.HashMap;

class MenuOpenedListener implements SlidingMenu.OnOpenListener {
    final HomeActivity activity;
    MenuOpenedListener(HomeActivity activity) {
        this.activity = activity;
    }

    // 打开侧滑菜单
    @Override
    public void onOpen() {
        activity.isExiting = true;

        // 分类列表尚未加载时请求分类数据
        if (activity.drawerOpen == false && GlobalState.historyItems == null) {
            // Set before the task starts, so a quick second open does not start another request.
            // MenuListCallback clears it on both success and failure.
            activity.drawerOpen = true;
            HashMap<String, Object> map1 = new HashMap<String, Object>();
            map1.put("uid", Constants.userId);
            map1.put("id", "0");
            HashMap<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("request", "CLIST");
            requestMap.put("param", map1);
            String str1 = RequestEncoder.encode(requestMap);

            // The task runs with the application context rather than the activity, and uses the
            // menu fragment's root view as its container.
            TypeGoodsListToastTask typeTask = new TypeGoodsListToastTask("",
                    MyApplication.getInstance(),
                    (ViewGroup) activity.menuFragment.rootView, str1);
            typeTask.execute(new TaskCallback[]{new MenuListCallback(this)});
        }
    }

}
