/*
 * Click listener for the retry button of an ErrorView. It reads the view's retryListener at click
 * time, so a callback set after the listener was attached still runs.
 */
package com.peltafen.widget;

import android.view.View;

/**
 * Retry button click of an ErrorView: runs the view's retry callback, if one is set.
 */
class ErrorRetryListener implements View.OnClickListener {
    final ErrorView view;

    ErrorRetryListener(ErrorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.retryListener != null) {
            view.retryListener.onAction();
        }
    }
}
