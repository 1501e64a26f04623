/*
 * Shows a notify page from a link in a web view layout inside a dialog and tracks whether that
 * notify has been read. The notify id comes from the link's id query parameter and is checked
 * against read ids loaded from ReadStatusStore. An unread notify gets a seen button that stores
 * the id, calls OnReadListener and closes, while a read notify gets a close button. System back
 * closes the dialog only once the notify counts as read.
 */
package com.peltafen.widget.notify;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.article.ReadStatusStore;
import com.peltafen.widget.ExtendedWebviewLayout;

import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

/**
 * Display notify detail inside dialog
 *
 */
public class NotifyDetailDialogFragment extends AbstractDialogFragment {

    private static final String HTTP_PREFIX = "http://";

    private ExtendedWebviewLayout webview;

    protected String url;

    private SparseArray<String> readIds;

    private boolean marked = false;

    private int currentId = 0;

    private OnReadListener readListener;

    public static NotifyDetailDialogFragment newInstance(String url, OnReadListener readListener) {
        NotifyDetailDialogFragment dialogFragment = new NotifyDetailDialogFragment();
        Bundle args = createArguments(StringResourceIds.taxi_title, LayoutIds.notify_webview_layout);
        args.putString("link", url);
        dialogFragment.setArguments(args);
        // The listener is kept in a field rather than in the arguments Bundle.
        dialogFragment.readListener = readListener;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("link");
    }

    @Override
    public void setupContent(View inflatedView) {
        mToolbar.setVisibility(View.GONE);
        webview = (ExtendedWebviewLayout) inflatedView.findViewById(ViewIdConstants.webview_detail);
        readIds = ReadStatusStore.loadReadStatus(mActivity);
        try {
            // Add the scheme if missing, then read the notify id from the link
            if (!url.startsWith(HTTP_PREFIX) && !url.startsWith("https://")) {
                url = HTTP_PREFIX + url;
            }
            currentId = CollectionUtils.safeParseInt(Uri.parse(url).getQueryParameter("id"));
            if (!isRead(currentId)) {
                showBackButton();
            } else {
                showMarkReadButton();
            }
        } catch (Exception e) {
            showBackButton();
        }
        webview.setBackClickListener(DismissOnClickListener.create(this));
        webview.load(this.url, AppPrefs.getTcpHost());
    }

    private void showBackButton() {
        webview.seenView.setTextValue(StringResourceIds.notify_seen_btn_text);
        webview.seenView.setBackgroundResource(ColorResources.article_seen_bkg_btn);
        webview.seenView.setOnClickListener(MarkToggleOnClickListener.create(this));
        marked = false;
    }

    private void showMarkReadButton() {
        webview.seenView.setTextValue(StringResourceIds.notify_back_btn_text);
        webview.seenView.setBackgroundResource(ColorResources.article_back_bkg_btn);
        webview.seenView.setOnClickListener(CloseOnClickListener.create(this));
        marked = true;
    }

    final void markRead() {
        // Guarded by marked so a notify is saved and reported at most once per dialog.
        if (!marked) {
            // The id is stored as both key and string value; only the key's presence is checked by
            // isRead.
            readIds.put(currentId, String.valueOf(currentId));
            ReadStatusStore.saveReadStatus(mActivity, readIds);
            if (readListener != null) {
                readListener.onRead();
            }
            onBackPressed2();
        }
    }

    private boolean isRead(int id) {
        // Ids of zero or less never count as read, so a link without a positive id keeps back
        // presses disabled.
        return id > 0 && this.readIds != null && (readIds.get(id, null) != null);
    }

    /**
     * Cancels the web view timeout and clears the store cache before dismissing through the base
     * class.
     */
    public void onBackPressed2() {
        if (webview != null) {
            webview.cancelTimeout();
        }
        ReadStatusStore.clearCache();
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (isRead(currentId)) {
            onBackPressed2();
        }
    }
}
