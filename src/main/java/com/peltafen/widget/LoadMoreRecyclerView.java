/*
 * Vertical RecyclerView that keeps its items in an ItemAdapter and edits that list directly,
 * notifying the adapter after each change. setItemAdapter must be called first, since the item
 * methods do nothing while adapter is null. setLoadMoreListener attaches a LoadMoreScrollListener
 * built from this view; loading, hasMore and pageSize are package-private for it, and
 * finishLoading clears loading and removes a null entry from the list.
 */
package com.peltafen.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.peltafen.base.base.KeyboardHideTouchListener;

import java.util.List;

/**
 * Recycler view giup CO ho tro them canh bao dang loading (neu co) khi luot xuong cuoi~
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private static final int DEFAULT_PAGE_SIZE = 15;
    OnLoadMoreListener loadMoreListener;

    LinearLayoutManager layoutManager;
    /**
     * Not read in this class; defaults to 15 items per page.
     */
    int pageSize = DEFAULT_PAGE_SIZE;
    boolean loading;
    boolean hasMore;

    private ProgressBar progressBar;
    private ItemAdapter adapter;

    public LoadMoreRecyclerView(Context context) {
        super(context);
        initView();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;

        // Each call adds another scroll listener without removing earlier ones.
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setItemAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        this.setAdapter(adapter);
    }

    /**
     * Phuong thuc thu cong de reload lai gian dien sau khi thay doi adapter cho recycler view
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gan kich thuoc trang cho layout
     *
     * @param pageSize : So~ Item / 1 trang
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void finishLoading() {
        loading = false;
        // Removes the first null entry in the items, if there is one, and notifies its position.
        removeItem(null);
    }

    private void initView() {
        loading = false;
        hasMore = true;

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(VERTICAL);

        // Tells RecyclerView that item changes never resize the view itself.
        this.setHasFixedSize(true);
        this.setItemAnimator(new DefaultItemAnimator());
        this.setLayoutManager(layoutManager);
        setOnTouchListener(new KeyboardHideTouchListener(getContext()));
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public <T> void setItems(@NonNull List<T> items) {
        if (adapter != null) {
            // Clears the list and reuses addItems, so the whole list is refreshed once.
            adapter.items.clear();
            addItems(items);
        }
    }

    public <T> void addItems(@NonNull List<T> items) {
        if (adapter != null) {
            adapter.items.addAll(items);
            refresh();
        }
    }

    public <T> void addItem(T item) {
        // Items already present by equals() are skipped; a new item is appended and only its
        // position is notified.
        if (adapter != null && !adapter.items.contains(item)) {
            adapter.items.add(item);

            adapter.notifyItemInserted(adapter.items.size() - 1);
        }
    }

    public <T> void removeItem(T item) {
        if (adapter != null) {
            // Only the first equal item is removed.
            int index = adapter.items.indexOf(item);
            if (index != -1) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }
}
