/*
 * Routes a WebView's events into its ExtendedWebviewLayout, which holds the load state that
 * decides between the content view and the error view.
 */
package com.peltafen.widget;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of an ExtendedWebviewLayout: followed links go through the layout, a finished page
 * shows the content, a failed one the error view.
 */
class LayoutWebViewClient extends WebViewClient {
    final ExtendedWebviewLayout layout;

    LayoutWebViewClient(ExtendedWebviewLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the link itself. The layout decides what
        // to do with the parsed Uri.
        layout.handleUri(Uri.parse(url));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A failed load also finishes; its error view stays.
        if (layout.state != LoadState.ERROR) {
            layout.showContent();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Sets the error state, which onPageFinished then respects.
        layout.showError();
    }
}
