/*
 * Applies a page of home goods from a GoodsListTask. The adapter is built over
 * GlobalState.bannerItems on the first success and only notified afterwards. shouldReload, which
 * HomeScrollListener reads, stays true only while responses return code 1000. Both outcomes stop
 * the pull indicator, clear isRefreshing and hide the loading footer.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import app.goods.TwoColumnGoodsAdapter;
import app.store.task.GoodsListTask;
import callback.TaskCallback;
import com.mx.store8172.R;
import common.GlobalState;

class HomeListCallback implements TaskCallback {
    HomeListCallback(HomeFragment homefragment, GoodsListTask goodslisttask, boolean flag) {
        homeFragment = homefragment;
        result = goodslisttask;
        refresh = flag;
    }

    public void onSuccess() {
        homeFragment.pullRefreshView.onRefreshComplete();
        if(result.resultCode == 1000) {
            // Lets HomeScrollListener request the next page when the list reaches the bottom.
            homeFragment.shouldReload = true;
            homeFragment.noGoodsText.setVisibility(View.GONE);
            if(homeFragment.goodsAdapter == null) {
                homeFragment.goodsAdapter = new TwoColumnGoodsAdapter(homeFragment.context, GlobalState.bannerItems);
                homeFragment.goodsListView.setAdapter(homeFragment.goodsAdapter);
            } else
            if(refresh) {
                homeFragment.requestMessageList();
                if(homeFragment.returnToTopButton.getVisibility() == 0)
                    homeFragment.fadeOutReturnToTop();
                homeFragment.goodsAdapter.notifyDataSetChanged();
            } else {
                homeFragment.goodsAdapter.notifyDataSetChanged();
            }
        } else {
            // A code other than 1000 stops paging at the bottom and shows the no-goods text until
            // a later success sets shouldReload again.
            homeFragment.shouldReload = false;
            homeFragment.noGoodsText.setVisibility(View.VISIBLE);
        }
        homeFragment.isRefreshing = false;
        homeFragment.loadingLayout.setVisibility(View.GONE);
    }

    public void onFailure() {
        homeFragment.pullRefreshView.onRefreshComplete();
        homeFragment.shouldReload = false;
        homeFragment.isRefreshing = false;
        Toast.makeText(homeFragment.context, homeFragment.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
        homeFragment.loadingLayout.setVisibility(View.GONE);
        homeFragment.noGoodsText.setVisibility(View.VISIBLE);
    }

    final HomeFragment homeFragment;
    private final GoodsListTask result;
    private final boolean refresh;
}
