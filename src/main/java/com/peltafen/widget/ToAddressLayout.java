/*
 * Inflates widget_to_address into itself and keeps the address text, the end icon and the icon
 * area. Getters expose these parts so callers can set text and click handling. setAddressText
 * accepts either a string resource id or any object, and getLayoutView returns the row itself.
 */
package com.peltafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Drop-off address row: start icon, name, address, and an end icon area (icon and text) on the
 * right; the sibling of FromAddressLayout.
 */
public class ToAddressLayout extends RelativeLayout {
    private TextView addressView;
    private View endIcon;
    /**
     * Public and also returned by getDetailView, so callers can reach it either way.
     */
    public View iconLayout;

    public ToAddressLayout(Context context) {
        super(context);
        initViews();
    }

    public ToAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), LayoutIds.widget_to_address, this);
        addressView = (TextView) findViewById(ViewIdConstants.ToAddressLayout_address);
        iconLayout = findViewById(ViewIdConstants.ToAddressLayout_icon_layout);
        endIcon = findViewById(ViewIdConstants.ToAddressLayout_end_icon);
    }

    public TextView getAddressView() {
        return addressView;
    }

    public View getEndIcon() {
        return endIcon;
    }

    /**
     * The whole row.
     */
    public View getLayoutView() {
        return this;
    }

    /**
     * The detail area at the end of the row: the end icon and its text.
     */
    public View getDetailView() {
        return iconLayout;
    }

    /**
     * An Integer is taken as a string resource id; other types use toString, and null leaves the
     * text unchanged.
     */
    public <T> void setAddressText(T address) {
        if (address != null) {
            // Every boxed int goes to setAddressTextRes as a resource id, so a number meant to be
            // shown as text must be passed as a String.
            if (address instanceof Integer) {
                setAddressTextRes((Integer) address);
            } else {
                // A CharSequence is flattened by toString, so any styling spans are dropped.
                this.addressView.setText(address.toString());
            }
        }
    }

    public void setAddressTextRes(Integer resId) {
        // Unboxing a null resId throws NullPointerException. setAddressText never passes null
        // here.
        this.addressView.setText(resId.intValue());
    }
}
