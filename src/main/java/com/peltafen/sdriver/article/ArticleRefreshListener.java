/*
 * Handles pull-to-refresh. With a network it shows the spinner and requests page 1 through the
 * fragment's shared request and presenter, and onEvent later calls stopRefresh. Without one it
 * hides the spinner and shows a no-network toast.
 */
package com.peltafen.sdriver.article;

import android.support.v4.widget.SwipeRefreshLayout;

import unnamed.StringResourceIds;
import unnamed.ToastUtils;

class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticleRecyclerFragment fragment;

    ArticleRefreshListener(ArticleRecyclerFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.activity.isNetworkAvailable()) {
            fragment.recyclerView.swipeRefresh.setRefreshing(true);
            fragment.adapter.page = 1;
            fragment.presenter.execute(fragment.adapter);
        } else {
            fragment.recyclerView.swipeRefresh.setRefreshing(false);
            ToastUtils.showSimple(fragment.activity, StringResourceIds.confirm_not_network);
        }
    }
}
