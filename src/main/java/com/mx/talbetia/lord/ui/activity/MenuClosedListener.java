/*
 * When the SlidingMenu closes, clears HomeActivity.isExiting, undoing the flag that
 * MenuOpenedListener sets when the menu opens.
 */
package com.mx.talbetia.lord.ui.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final HomeActivity activity;
    MenuClosedListener(HomeActivity activity) {
        this.activity = activity;
    }

    // 关闭侧滑菜单
    @Override
    public void onClosed() {
        activity.isExiting = false;
    }

}
