package com.peltafen.sdriver.article;

import android.support.annotation.NonNull;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.widget.ExtendedRecyclerView;
import com.peltafen.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppUtils;
import unnamed.EventListener;
import unnamed.GetArticleRequest;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;

/**
 * Paged article list: page 1 replaces the contents and later pages append; a full page of 15 keeps
 * load-more enabled.
 */
public class ArticleRecyclerFragment extends AbstractFragment implements BackPressHandler,
        OnLoadMoreListener, EventListener {
    private static final int PAGE_SIZE = 15;
    protected ArticleActivity activity;
    protected ExtendedRecyclerView recyclerView;
    protected ArrayList<ArticleItem> articles;

    GetArticleRequest presenter;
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
        // The name is misleading: this is the paged request object, with page starting at 1.
        adapter = new ArticleListRequest(activity.getComponent().trip.groupId, 1, activity.getComponent().email);
        adapter.tripId = activity.getComponent().trip.id;
        presenter = new GetArticleRequest(this);
    }

    @Override
    public void initViews(View parent) {
        recyclerView = (ExtendedRecyclerView) parent;
        recyclerView.loadMore.setPageSize(PAGE_SIZE);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(new ArticleRefreshListener(this));
        recyclerView.statusView.setActionCallback(new ArticleLoadMoreListener(this));
        articles = new ArrayList<>();
        setupAdapter(recyclerView);
        // Runs after articles is created and the adapter is bound, so the response handler has a
        // list to fill.
        loadArticles();
    }

    protected void setupAdapter(@NonNull ExtendedRecyclerView recyclerView) {
        recyclerView.setAdapter(new ArticleAdapter(activity, articles));
    }

    public void loadArticles() {
        recyclerView.showLoading();
        if (activity.isNetworkAvailable()) {
            // Resetting to page 1 makes the response handler clear old items before adding.
            adapter.page = 1;
            recyclerView.loadMore.setLoadMoreEnabled(true);
            presenter.execute(adapter);

        } else {
            recyclerView.showError(StringResourceIds.confirm_not_network);
        }
    }

    @Override
    public void onLoadMore(int page) {
        // Page is advanced before the request is sent; a failed page stays counted, so the next
        // scroll asks for the one after it.
        adapter.page++;
        presenter.execute(adapter);
    }

    @Override
    public <T> void onEvent(int requestId, T data) {
        // A null result means failure: a full error view on page 1, or just a toast on later pages
        // so loaded items stay visible.
        if (data == null) {
            if (adapter.page == 1) {
                recyclerView.showError(StringResourceIds.not_server_infor);
            } else {
                ToastUtils.showSimple(activity, StringResourceIds.not_server_infor);
            }
        } else {
            ArticleListResponse response = (ArticleListResponse) data;
            // A short page, fewer than 15 items, or a missing list, is taken as the end and turns
            // load-more off.
            recyclerView.loadMore.setLoadMoreEnabled(response.articles != null && response.articles.size() >= PAGE_SIZE);
            if (adapter.page == 1) {
                articles.clear();
            }
            if (!AppUtils.isEmptyList(response.articles)) {
                articles.addAll(response.articles);
            }
            recyclerView.notifyDataChanged();
            // Newest first, but the sort runs after notifyDataChanged, so the view may show the
            // unsorted order until it is next redrawn.
            Collections.sort(articles, (first, second) -> AppUtils.compareDescending(first.timestamp, second.timestamp));
            if (articles != null && articles.size() != 0) {
                recyclerView.showContent();
            } else {
                recyclerView.showEmpty(StringResourceIds.no_search_result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
    }
}
