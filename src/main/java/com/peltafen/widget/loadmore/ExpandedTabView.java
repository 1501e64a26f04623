/*
 * Builds a tab screen from an inflated layout holding a LoadMoreExpandedListView, an alert text, a
 * progress view, a touch-swallowing lock overlay and a SwipeRefreshLayout. Callers drive the
 * visible state: showProgress while loading, then setAdapter or setExpandableAdapter to reveal the
 * list, or showAlert to replace the list with a message. stopRefresh and finishLoadMore end the
 * pull-to-refresh and load-more indicators.
 */
package com.peltafen.widget.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import com.peltafen.base.base.ConsumeTouchListener;
import com.peltafen.base.base.KeyboardHideTouchListener;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Table TabView with expandable list and loading data
 *
 */
public class ExpandedTabView extends RelativeLayout {

    public LoadMoreExpandedListView listView;

    public SwipeRefreshLayout swipeRefresh;

    public ExtendedTextView alertView;

    public View progressBar;

    public View lockView;

    public ExpandedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandedTabView(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Inflates into this layout; the casts below require the layout to supply views of these
        // types under these ids, otherwise a cast or null pointer exception is thrown at
        // construction.
        inflate(context, LayoutIds.tab_content_view_expanded, this);
        listView = (LoadMoreExpandedListView) findViewById(ViewIdConstants.tab_listview);
        listView.setOnTouchListener(new KeyboardHideTouchListener(context));
        alertView = (ExtendedTextView) findViewById(ViewIdConstants.tab_alert);
        progressBar = findViewById(ViewIdConstants.tab_progressbar);
        lockView = findViewById(ViewIdConstants.tab_lock);
        // Swallow all ontouch event for lock
        lockView.setOnTouchListener(new ConsumeTouchListener());
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIdConstants.swipe_refresh_layout);
    }

    public <T> void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.swipeRefresh.setOnRefreshListener(listener);
    }

    public void setLockVisible(boolean lock) {
        if (lock) {
            lockView.setVisibility(View.VISIBLE);
        } else {
            lockView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the call when swipeRefresh was not found in the layout.
     */
    public void stopRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void finishLoadMore() {
        if (listView != null) {
            listView.finishLoadMore();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides progress and list, shows the alert and ends refreshing; a null argument keeps the
     * alert's current text.
     */
    public <T> void showAlert(T stringOrResId) {
        progressBar.setVisibility(View.GONE);
        alertView.setVisibility(View.VISIBLE);
        if (stringOrResId != null) {
            alertView.setTextValue(stringOrResId);
        }
        listView.setVisibility(View.GONE);
        stopRefresh();
    }

    public void setAdapter(BaseAdapter adapter) {
        // An adapter with zero items never reaches the list: the no-search-result alert is shown
        // instead.
        if (adapter.getCount() > 0) {
            progressBar.setVisibility(View.GONE);
            alertView.setVisibility(View.GONE);
            lockView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        } else {
            showAlert(StringResourceIds.no_search_result);
        }
    }

    /**
     * Set wrapped expandable adapter to expandable list view
     * @param adapter to set
     */
    public void setExpandableAdapter(BaseExpandableListAdapter adapter){
        // Only resets visibility and notifies the given adapter; nothing here attaches it to
        // listView.
        progressBar.setVisibility(View.GONE);
        alertView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
