/*
 * Builds a tab screen from an inflated layout holding a LoadMoreListView, an alert text, a
 * progress view, a touch-swallowing lock overlay and a SwipeRefreshLayout, and remembers the
 * current adapter in a public field. Callers show progress while loading, then attach data with
 * setAdapter or swapAdapter, replace it with refreshAdapter, or show a message with showAlert.
 * notifyAdapterChanged refreshes whatever adapter is remembered.
 */
package com.peltafen.widget.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.peltafen.base.base.ConsumeTouchListener;
import com.peltafen.base.base.KeyboardHideTouchListener;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Table TabView with loading data
 *
 */
public class ExtendedTabView extends RelativeLayout {

    public LoadMoreListView listView;

    public SwipeRefreshLayout swipeRefresh;

    public ExtendedTextView alertView;

    public View progressBar;

    public View lockView;

    /**
     * Last adapter given to setAdapter, swapAdapter or refreshAdapter; notifyAdapterChanged
     * notifies it.
     */
    public BaseAdapter adapter;

    public ExtendedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExtendedTabView(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // Inflates into this layout; the casts below require views of these types under these ids,
        // otherwise construction fails with a cast or null pointer exception.
        inflate(context, LayoutIds.tab_content_view, this);
        listView = (LoadMoreListView) findViewById(ViewIdConstants.tab_listview);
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

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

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

    public void setRefreshEnabled(boolean e) {
        this.swipeRefresh.setEnabled(e);
    }

    /**
     * Empty adapters (getCount 0) are neither stored nor attached; the no-search-result alert is
     * shown and the previous adapter field is kept.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter.getCount() > 0) {
            progressBar.setVisibility(View.GONE);
            alertView.setVisibility(View.GONE);
            lockView.setVisibility(View.GONE);
            this.adapter = adapter;
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        } else {
            showAlert(StringResourceIds.no_search_result);
        }
    }

    /**
     * Replaces the remembered adapter and notifies it without attaching it to listView, so
     * listView keeps whatever adapter it already has.
     */
    public void refreshAdapter(BaseAdapter newAdapter) {
        this.adapter = newAdapter;
        notifyAdapterChanged();
    }

    public void notifyAdapterChanged() {
        progressBar.setVisibility(View.GONE);
        alertView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike setAdapter, attaches the adapter even when it has no items, so an empty list is shown
     * rather than the alert.
     */
    public void swapAdapter(BaseAdapter adapter) {
        progressBar.setVisibility(View.GONE);
        alertView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }
}
