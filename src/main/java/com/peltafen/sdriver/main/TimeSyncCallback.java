/*
 * Receives the article-count response and passes the count to the activity only when it is
 * positive; a zero or negative count leaves the activity untouched.
 */
package com.peltafen.sdriver.main;

import unnamed.CountArticleResponse;
import unnamed.SilentCallback;

final class TimeSyncCallback extends SilentCallback<CountArticleResponse> {
    final MainActivity activity;

    TimeSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifySuccess(int resultCode, CountArticleResponse response) {
        if (response.count > 0) {
            activity.updateArticleCount(response.count);
        }
    }
}
