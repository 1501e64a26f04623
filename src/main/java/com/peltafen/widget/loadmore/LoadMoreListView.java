/*
 * Adds a centered, initially hidden progress footer to a ListView and installs a
 * ListScrollListener that shows it when the end of a list of at least threshold items is reached.
 * The package-private loading flag, checker, footer and threshold form the state shared with that
 * listener. finishLoadMore resets it once a page has loaded.
 */
package com.peltafen.widget.loadmore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import unnamed.DrawableResources;

/**
 * Listview with scrollable footer
 *
 */
public class LoadMoreListView extends ListView {

	private static final int DEFAULT_THRESHOLD = 20;

    private static final String TAG = "EndlessListView";

    /**
     * Guard against repeated triggers: set by the listener, cleared only by finishLoadMore.
     */
    boolean loading;
	
	LoadMoreChecker loadMoreChecker;

    ProgressBar footerProgress;

    /**
     * Defaults to 20; setThreshold can change it at any time since the listener reads the field on
     * every scroll.
     */
    int threshold = DEFAULT_THRESHOLD;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public LoadMoreListView(Context context) {
        super(context);
        initFooter();
    }

    public void setLoadMoreChecker(LoadMoreChecker loadMoreChecker) {
        this.loadMoreChecker = loadMoreChecker;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void finishLoadMore() {
        loading = false;
        footerProgress.setVisibility(View.GONE);
	}

    /**
     * Adds the progress footer and the load-more scroll listener
     */
    @SuppressLint("NewApi")
	private void initFooter() {
        loading = false;
        footerProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        Resources res = getContext().getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            footerProgress.setIndeterminateDrawable(res.getDrawable(DrawableResources.progress_waiting, getContext().getTheme()));
        } else {
            footerProgress.setIndeterminateDrawable(res.getDrawable(DrawableResources.progress_waiting));
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        footerProgress.setLayoutParams(layoutParams);
        // setPadding takes pixels, so the spacing is 6 px on every side regardless of screen
        // density.
        footerProgress.setPadding(6, 6, 6, 6);
        footerProgress.setVisibility(View.GONE);

        LinearLayout wrapper = new LinearLayout(getContext());
        LayoutParams vl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        wrapper.setGravity(Gravity.CENTER);
        wrapper.setLayoutParams(vl);
        wrapper.addView(footerProgress);

        // Added in the constructor, so the footer exists before any adapter is set on the list.
        addFooterView(wrapper);
        // Calls the ListView implementation directly to register the internal listener.
        super.setOnScrollListener(new ListScrollListener(this));
    }

}
