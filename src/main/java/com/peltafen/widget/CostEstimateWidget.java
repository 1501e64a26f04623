/*
 * Inflates widget_cost_estimate into itself and keeps references to its parts, leaving callers to
 * decide what shows. The info row (sub header and price) and the error row are shown one at a
 * time: setPrice and showError toggle them, and reset returns to an empty info row. The sub header
 * and the edit icon are shown by their own methods and are hidden again only by reset.
 * getEditButton lets the caller attach click handling.
 */
package com.peltafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Estimated trip price box: a sub header naming where the price comes from, the price,
 * an edit icon and an error row that asks for a retry.
 */
public class CostEstimateWidget extends RelativeLayout {
    private View editButton;
    private View infoLayout;
    private View errorLayout;
    private TextView subHeaderView;
    private TextView valueView;

    public CostEstimateWidget(Context context) {
        super(context);
        initViews();
    }

    public CostEstimateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), LayoutIds.widget_cost_estimate, this);
        editButton = findViewById(ViewIdConstants.widget_cost_estimate_icon);
        infoLayout = findViewById(ViewIdConstants.widget_cost_estimate_layout_info);
        subHeaderView = (TextView) findViewById(ViewIdConstants.widget_cost_estimate_header_tracking);
        valueView = (TextView) findViewById(ViewIdConstants.widget_cost_estimate_value);
        errorLayout = findViewById(ViewIdConstants.widget_cost_estimate_layut_error);
    }

    /**
     * Back to the empty state: no price, no sub header, no error and no edit icon.
     */
    public void reset() {
        subHeaderView.setVisibility(View.GONE);
        valueView.setText("");
        editButton.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the price in place of any error, for example 125000 as "125.000".
     */
    public void setPrice(float price) {
        // Both rows are set, so a price arriving after showError brings the info row back.
        valueView.setText(CollectionUtils.formatNumber(price));
        errorLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * resId is a string resource. The header becomes visible again even if reset hid it.
     */
    public void setSubHeader(int resId) {
        subHeaderView.setText(resId);
        subHeaderView.setVisibility(View.VISIBLE);
    }

    /**
     * The estimate failed: the error row, which asks for a retry, replaces the price.
     */
    public void showError() {
        // The price text is left as it was, so a later setPrice or reset decides what the info row
        // shows.
        infoLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void showEditButton() {
        editButton.setVisibility(View.VISIBLE);
    }

    public View getEditButton() {
        return editButton;
    }
}
