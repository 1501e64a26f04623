/*
 * Consumes the load-app response: it logs whatever arrives and, only for a positive status,
 * records the current time as the last load and passes that status to the activity as the article
 * count.
 */
package com.peltafen.sdriver.main;

import android.arch.lifecycle.Observer;

import com.peltafen.protocol.http.loadapp.LoadAppResponse;

import unnamed.AppPrefs;
import unnamed.ErrorLogger;

final class LoadAppObserver implements Observer {
    private final MainActivity activity;

    private LoadAppObserver(MainActivity activity) {
        this.activity = activity;
    }

    public static Observer create(MainActivity activity) {
        return new LoadAppObserver(activity);
    }

    @Override
    public final void onChanged(Object o) {
        LoadAppResponse response = ((LoadAppResponse) o);
        ErrorLogger.logObject(response);
        // A null response or a zero or negative status leaves the stored load time unchanged.
        if (response != null && response.status > 0) {
            AppPrefs.setLastLoadAppTime(System.currentTimeMillis());
            activity.updateArticleCount(response.status);
        }
    }
}
