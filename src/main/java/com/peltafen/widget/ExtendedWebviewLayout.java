/*
 * Shows a WebView behind loading and error screens, tracking a LoadState and swapping which view
 * is visible. Both load methods show the loading screen, then loadUrl installs fresh clients,
 * records the URL, starts the load and arms a ten-second timeout on a lazily created Handler. If
 * the state is still LOADING when the timeout fires, the error screen appears, while showContent
 * and showError cancel the pending timeout. handleUri decides whether a link loads in place, when
 * its host matches the configured host or one of its subdomains, or goes to another app through an
 * ACTION_VIEW intent. The retry button reloads the last recorded URL.
 */
package com.peltafen.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.peltafen.base.base.DeviceCheck;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ExtendedWebviewLayout extends RelativeLayout {

    /**
     * Last URL passed to loadUrl; the retry button reloads it.
     */
    String url = "";
    LoadState state = LoadState.NONE;
    private WebView webView;
    private View loadingView, errorView;
    View button;
    public ExtendedTextView seenView;
    private View.OnClickListener backClickListener;
    /**
     * Stays null until the two-argument load sets it; while it is empty, handleUri sends every
     * link outside.
     */
    private String host;

    /**
     * 10 * 1000 ms is a ten-second window from each loadUrl call.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;
    private Handler handler;
    private Runnable timeoutTask;

    public ExtendedWebviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One Runnable per instance, so each reposting in loadUrl reuses the same task.
        this.timeoutTask = this::onTimeout;
        init(context);
    }

    public ExtendedWebviewLayout(Context context) {
        super(context);
        this.timeoutTask = this::onTimeout;
        init(context);
    }

    public ExtendedWebviewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.timeoutTask = this::onTimeout;
        init(context);
    }

    /**
     * Subclasses may override this, but the layout must contain every id init looks up, since
     * later code dereferences those views without checks.
     */
    protected void inflateLayout(Context context){
        inflate(context, LayoutIds.widget_webview_layout, this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        inflateLayout(context);
        this.webView = (WebView) findViewById(ViewIdConstants.widget_webview_detail);
        configureSettings(this.webView.getSettings());
        this.webView.setScrollContainer(false);
        findViewById(ViewIdConstants.widget_webview_back_view_2).setOnClickListener(this::onBackClicked);
        seenView = (ExtendedTextView) findViewById(ViewIdConstants.widget_webview_seen_view);
        // Retries with the stored url field, not the URL of any link followed since.
        findViewById(ViewIdConstants.widget_webview_retry_btn).setOnClickListener(view -> loadUrl(url));
        loadingView = findViewById(ViewIdConstants.widget_webview_loading_view);
        errorView = findViewById(ViewIdConstants.widget_webview_error_view);
        button = findViewById(ViewIdConstants.widget_webview_btn);
    }

    /**
     * Drops the pending timeout before delegating, so the error screen cannot appear after the
     * user has left.
     */
    private void onBackClicked(View view) {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

        if (this.backClickListener != null) {
            this.backClickListener.onClick(view);
        }
    }

    /**
     * A null token removes every callback and message on this handler, and the only thing posted
     * to it here is timeoutTask.
     */
    public void cancelTimeout() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    private void configureSettings(WebSettings settings) {
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            // TEXT_AUTOSIZING is used only where DeviceCheck reports support; otherwise the page
            // falls back to SINGLE_COLUMN.
            if (DeviceCheck.supportsTextAutosizing()) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            }
        }
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    @Deprecated
    public void load(String url) {
        showLoading();
        loadUrl(url);
    }

    public void load(String url, String host) {
        this.host = host;
        showLoading();
        loadUrl(url);

    }

    private void loadUrl(String loadUrl) {
        // New clients are installed on every load, including retries and in-place links from
        // handleUri.
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new LayoutWebViewClient(this));
        this.url = loadUrl;
        this.webView.loadUrl(loadUrl);
        // Any earlier timeout is cleared before reposting, so only the latest load is timed; a
        // second load at seven seconds starts a fresh ten-second window.
        if (this.handler != null) {
            cancelTimeout();
        } else {
            // The no-argument Handler binds to the current thread's Looper, so the first load must
            // run on a thread with one.
            this.handler = new Handler();
        }
        this.handler.postDelayed(this.timeoutTask, TIMEOUT_MILLIS);
    }

    void handleUri(Uri uri) {
        if (uri != null) {
            String lastSegment = uri.getLastPathSegment();
            // A dot after the first character of the last segment marks a file: "report.pdf" has
            // its dot at index 6 and opens externally, while ".hidden" has its dot at index 0 and
            // is not treated as a file.
            if (lastSegment != null && lastSegment.lastIndexOf('.') > 0) {
                openExternal(uri);
            } else {
                if (!TextUtils.isEmpty(this.host) && uri.getHost() != null && matchesHost(uri.getHost())) {
                    loadUrl(uri.toString());
                } else {
                    openExternal(uri);
                }
            }
        }
    }

    private boolean matchesHost(String uriHost) {
        // Matches the exact host or any subdomain of it, ignoring case. With host "example.com",
        // "news.example.com" gives offset 5, charAt(4) is '.', and the region matches.
        // "badexample.com" gives offset 3, but charAt(2) is 'd', so it fails.
        if (uriHost.equalsIgnoreCase(this.host)) {
            return true;
        }
        int offset = uriHost.length() - this.host.length();
        return offset > 0 && uriHost.charAt(offset - 1) == '.'
                && uriHost.regionMatches(true, offset, this.host, 0, this.host.length());
    }

    private void openExternal(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can view the URI, the link is ignored.
        try {
            // If no app can open the URI, ActivityNotFoundException is caught and the link does
            // nothing.
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can view this URI.
        }
    }

    /**
     * A no-op, although callers still build their message strings.
     */
    final void logState(String newOne) {
        // Logging is disabled.
    }

    // Shows the error view if the page is still loading when the timeout fires.
    private void onTimeout() {
        logState("Runable ---------------- state: " + this.state);
        if (this.state == LoadState.LOADING) {
            showError();
        }
    }

    final void showLoading() {
        // Also hides the button, which only showContent brings back.
        this.state = LoadState.LOADING;
        this.webView.setVisibility(GONE);
        this.errorView.setVisibility(GONE);
        this.loadingView.setVisibility(VISIBLE);
        this.button.setVisibility(GONE);
    }


    final void showError() {
        this.state = LoadState.ERROR;
        this.webView.setVisibility(GONE);
        this.errorView.setVisibility(VISIBLE);
        this.loadingView.setVisibility(GONE);
        cancelTimeout();
    }

    final void showContent() {
        this.state = LoadState.VIEW_CONTENT;
        this.webView.setVisibility(VISIBLE);
        this.errorView.setVisibility(GONE);
        this.loadingView.setVisibility(GONE);
        // The button is made visible only from the callback passed to UiUtils.whenViewLaidOut for
        // the WebView, not at once.
        UiUtils.whenViewLaidOut(this.webView, view -> button.setVisibility(VISIBLE));
        cancelTimeout();
    }
}
