/*
 * Shows one support item in a dialog, either as formatted text or as a loaded web page.
 * newInstance serialises the item to JSON in the arguments, onCreate parses it back, and
 * setupContent picks the layout by whether the item has a link. Both back controls lead to
 * onBackPressed, which cancels the web view's timeout before the base dialog handles back.
 */
package com.peltafen.sdriver.support;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ExtendedWebviewLayout;
import com.google.gson.GsonBuilder;

import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class DetailDialogFragment extends AbstractDialogFragment {

    /**
     * This is parsed in onCreate from the arguments, so setupContent relies on onCreate having run
     * first.
     */
    private SupportItem detail;
    private ExtendedWebviewLayout webView;

    public static DetailDialogFragment newInstance(SupportItem detail) {
        DetailDialogFragment dialog = new DetailDialogFragment();
        Bundle arguments = createArguments(StringResourceIds.taxi_title, LayoutIds.article_detail_webview_layout);

        // The item goes in the arguments, so a dialog that the system recreates shows it again.
        arguments.putString("detail", new GsonBuilder().create().toJson(detail));
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key that newInstance wrote, so the dialog must be built through newInstance.
        detail = new GsonBuilder().create().fromJson(getArguments().getString("detail"), SupportItem.class);
    }

    @Override
    public void setupContent(View targetView) {
        webView = (ExtendedWebviewLayout) targetView.findViewById(ViewIdConstants.article_detail_webview_detail);

        View layoutDetail = targetView.findViewById(ViewIdConstants.news_detail_layout);
        // Without a link the item is shown as plain text, otherwise in the web view
        if (detail.link == null || detail.link.isEmpty()) {
            webView.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.VISIBLE);

            // The toolbar gets the raw title, while the title view gets it with HTML markup
            // stripped by toString.
            mToolbar.setTitle(detail.title);
            ((ExtendedTextView) layoutDetail.findViewById(ViewIdConstants.news_title))
                    .setText(Html.fromHtml(detail.title).toString());

            ((ExtendedTextView) layoutDetail.findViewById(ViewIdConstants.news_content))
                    .setText(Html.fromHtml(detail.description));

            ((ExtendedTextView) layoutDetail.findViewById(ViewIdConstants.news_detail_time))
                    .setText(CollectionUtils.formatDateTimeSeconds(PreferenceStore.serverSecondsToLocalMillis(detail.timestamp)));

        } else {
            // With a link, the toolbar is hidden and the web layout's own back listener closes the
            // dialog.
            webView.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.GONE);

            webView.load(detail.link, AppPrefs.getTcpHost());
            webView.setBackClickListener(view -> onBackPressed());

            mToolbar.setVisibility(View.GONE);
        }

        // This runs in both branches and works because webView was looked up before the branch.
        setupBackButton();
    }

    private void setupBackButton() {
        webView.seenView.setText(Integer.valueOf(StringResourceIds.notify_back_btn_text));
        webView.seenView.setBackgroundResource(ColorResources.article_back_bkg_btn);
        webView.seenView.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // webView is still null if back is pressed before setupContent ran.
        if (webView != null) {
            webView.cancelTimeout();
        }

        super.onBackPressed();
    }
}
