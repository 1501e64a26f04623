/*
 * Shows the article list in pages of 15, loading each page through a GetArticleRequest that
 * reports back to onEvent. One ArticleListRequest is kept and reused. loadArticles and
 * pull-to-refresh reset its page to 1, and onLoadMore advances it. onEvent then either replaces
 * the list on page 1 or appends to it, and sorts the result newest first. loadArticles needs the
 * activity, request and presenter that onViewAttached sets.
 */
package com.peltafen.sdriver.article;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.widget.ExtendedRecyclerView;
import com.peltafen.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CollectionUtils;
import unnamed.EventListener;
import unnamed.GetArticleRequest;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

public class ArticleRecyclerFragment extends AbstractFragment implements BackPressHandler,
        OnLoadMoreListener, EventListener {
    /**
     * In onEvent, a page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 15;
    protected ArticleActivity activity;
    protected ExtendedRecyclerView recyclerView;
    protected ArrayList<ArticleItem> articles;

    GetArticleRequest presenter;
    /**
     * The reusable request. Its page field tracks the last page asked for and is shared with
     * ArticleRefreshListener.
     */
    ArticleListRequest adapter;

    public static ArticleRecyclerFragment newInstance() {
        ArticleRecyclerFragment fragment = new ArticleRecyclerFragment();
        fragment.setArguments(ArticleRecyclerFragment.newArguments(StringResourceIds.news_title,
                LayoutIds.article_list_manager));
        return fragment;
    }

    @Override
    public void onViewAttached(View parent) {
        super.onViewAttached(parent);
        activity = (ArticleActivity) getActivity();
        activity.detectScreenSize();
        // Built from the stored user's trip group id and email; the trip id is set on it
        // separately.
        adapter = new ArticleListRequest(activity.getComponent().trip.groupId, 1, activity.getComponent().email);
        adapter.tripId = activity.getComponent().trip.id;
        presenter = new GetArticleRequest(this);
    }

    @Override
    public void initViews(View parent) {
        recyclerView = (ExtendedRecyclerView) parent;
        recyclerView.recyclerView.setPageSize(PAGE_SIZE);
        // The fragment itself handles scroll-to-end loading; refresh and retry go to small
        // listener classes that call back into it.
        recyclerView.setLoadMoreListener(this);
        recyclerView.setOnRefreshListener(new ArticleRefreshListener(this));
        recyclerView.errorView.setRetryListener(new ArticleLoadMoreListener(this));
        articles = new ArrayList<>();
        setupAdapter(recyclerView);
        loadArticles();
    }

    protected void setupAdapter(@NonNull ExtendedRecyclerView recyclerView) {
        recyclerView.showList(new ArticleAdapter(activity, articles));
    }

    public void loadArticles() {
        recyclerView.showProgress();
        if (activity.isNetworkAvailable()) {
            // Always restarts at page 1 and re-enables load-more, so a retry after an error, or
            // after the end of the list, fetches the first page again.
            adapter.page = 1;
            recyclerView.recyclerView.setHasMore(true);
            presenter.execute(adapter);

        } else {
            recyclerView.showError(StringResourceIds.confirm_not_network);
        }
    }

    @Override
    public void onLoadMore(int page) {
        // Page is advanced before the request is sent; a failed page is taken back in onEvent, so
        // the next scroll asks for it again.
        adapter.page++;
        presenter.execute(adapter);
    }

    @Override
    public <T> void onEvent(int requestId, T data) {
        // Null data is treated as a failed request.
        if (data == null) {
            recyclerView.stopRefresh();
            // On page 1 there is nothing to keep, so the error view replaces the list; on later
            // pages the loaded rows stay and only a toast is shown.
            if (adapter.page == 1) {
                recyclerView.showError(StringResourceIds.not_server_infor);
            } else {
                adapter.page--;
                ToastUtils.showSimple(activity, StringResourceIds.not_server_infor);
            }
        } else {
            ArticleListResponse response = (ArticleListResponse) data;
            // A page of 15 or more allows another load-more; 14 rows, or a null list, end paging.
            recyclerView.recyclerView.setHasMore(response.articles != null && response.articles.size() >= PAGE_SIZE);
            if (adapter.page == 1) {
                // Page 1 replaces the list, which covers both the first load and a refresh; later
                // pages append.
                articles.clear();
            }
            if (!CollectionUtils.isEmptyList(response.articles)) {
                articles.addAll(response.articles);
            }
            recyclerView.stopRefresh();
            // Newest first; stopRefresh above has already dropped the loading row, and showRecycler
            // below redraws the sorted list.
            Collections.sort(articles, (first, second) -> CollectionUtils.compareDescending(first.timestamp, second.timestamp));
            // An empty result shows the no-results alert instead of the list.
            if (articles != null && articles.size() != 0) {
                recyclerView.showRecycler();
            } else {
                recyclerView.showAlert(StringResourceIds.no_search_result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the activity, which sets RESULT_OK and finishes.
        activity.onBackPressed();
    }
}
