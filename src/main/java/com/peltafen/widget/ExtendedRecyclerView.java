/*
 * Stacks a load-more list, an error view, a progress indicator and a lock overlay with a
 * swipe-to-refresh layout, and switches between them. The show methods only set visibility on
 * these children and keep no state of their own, so the screen shows whatever the last calls left.
 * showProgress only reveals the indicator. showError and showAlert hide it along with the list.
 * showRecycler and showList also hide the error view and the lock overlay.
 */
package com.peltafen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltafen.base.base.ConsumeTouchListener;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ExtendedRecyclerView extends RelativeLayout {
    public LoadMoreRecyclerView recyclerView;
    public ErrorView errorView;
    public View progressBar;
    public View lockView;
    public SwipeRefreshLayout swipeRefresh;

    public ExtendedRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ExtendedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        inflate(context, LayoutIds.widget_extended_recyclerview, this);

        recyclerView = (LoadMoreRecyclerView) findViewById(ViewIdConstants.tab_listview);
        errorView = (ErrorView) findViewById(ViewIdConstants.tab_alert);
        progressBar = findViewById(ViewIdConstants.tab_progressbar);
        lockView = findViewById(ViewIdConstants.tab_lock);
        // The lock overlay gets its own touch listener; setLockVisible shows or hides it, and
        // showRecycler and showList hide it.
        lockView.setOnTouchListener(new ConsumeTouchListener());

        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIdConstants.swipe_refresh_layout);
    }

    public <T> void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefresh.setOnRefreshListener(listener);
    }

    public void setLockVisible(boolean visible) {
        if (visible) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public <T> void showError(T message) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A null message shows the error view with whatever title and subtitle it already had.
        if (message != null) {
            errorView.showError(message);
        }
        recyclerView.setVisibility(View.GONE);
    }

    public <T> void showAlert(T message) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        if (message != null) {
            errorView.showAlert(message);
        }
        recyclerView.setVisibility(View.GONE);
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefresh.setEnabled(enabled);
    }

    public void showRecycler() {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Keeps the current adapter and asks the list to refresh, while showList installs a new
        // adapter instead.
        recyclerView.refresh();
    }

    public void showList(ItemAdapter adapter) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);

        recyclerView.setItemAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        recyclerView.setLoadMoreListener(loadMoreListener);
    }

    public void stopRefresh() {
        // Clears both the list's load-more state and the pull-to-refresh spinner, so neither
        // indicator stays active.
        recyclerView.finishLoading();
        swipeRefresh.setRefreshing(false);
    }
}
