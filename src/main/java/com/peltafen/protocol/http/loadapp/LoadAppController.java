/*
 * Sends a load-app request built from the stored user and a location, and exposes the reply
 * through LiveData. LoadAppViewModel fills a LoadAppRequest and runs it through a
 * LoadAppController with itself as the callback. It returns a new MutableLiveData that
 * notifySuccess fills with the response.
 */
package com.peltafen.protocol.http.loadapp;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import unnamed.ApiEndpoint;
import unnamed.AppPrefs;
import unnamed.BaseProtocol;
import unnamed.Endpoint;
import unnamed.PreferenceStore;
import unnamed.ProtocolCallback;
import unnamed.UserProfile;

public class LoadAppController extends BaseProtocol<LoadAppRequest, LoadAppResponse> {
    public static class LoadAppViewModel extends ViewModel implements ProtocolCallback<LoadAppResponse> {
        public MutableLiveData<LoadAppResponse> result;

        public MutableLiveData<LoadAppResponse> loadApp(UserProfile user, float lat, float lng) {
            result = new MutableLiveData<>();

            LoadAppController controller = new LoadAppController(this);

            // The app id comes from the user's trip id, and the session id is the user's email.
            LoadAppRequest request = new LoadAppRequest();
            request.appId = user.trip.id;
            request.sessionId = user.email;
            request.latitude = lat;
            request.longitude = lng;
            // ArticleActivity stores the last article time from System.currentTimeMillis. The
            // delta is added, and long division truncates the sum to whole seconds:
            // (1,700,000,000,500 + 2,000) / 1000 gives 1,700,000,002.
            request.timestamp = (AppPrefs.getLastArticleTime() + PreferenceStore.getDeltaTime()) / 1000;
            controller.executeRetries(request, 2);
            return result;
        }

        @Override
        public void notifySuccess(int requestId, LoadAppResponse response) {
            result.setValue(response);
        }

        @Override
        public void notifyError(int requestId, Throwable th) {

        }

        @Override
        public void notifyFinished(int requestId) {
        }
    }

    public ApiEndpoint getRequestType() {
        return ApiEndpoint.LOAD_APP;
    }

    public LoadAppController(ProtocolCallback<LoadAppResponse> callback) {
        super(callback);
    }

    @Override
    public Endpoint getEndpoint() {
        return getRequestType();
    }
}
