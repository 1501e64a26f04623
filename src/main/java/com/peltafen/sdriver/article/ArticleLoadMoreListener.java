/*
 * Serves as the error view's retry action and reloads articles from page 1 through the fragment's
 * loadArticles.
 */
package com.peltafen.sdriver.article;

import com.peltafen.widget.ActionCallback;

class ArticleLoadMoreListener implements ActionCallback {
    final ArticleRecyclerFragment fragment;

    ArticleLoadMoreListener(ArticleRecyclerFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onAction() {
        fragment.loadArticles();
    }
}
