/*
 * Wraps an inflated row of label, value text and icon, exposing the three views and helpers to set
 * their text, icon, tint, padding and style. setValue and setLabel take any object: an Integer is
 * used as a string resource id and anything else is shown through toString.
 */
package com.peltafen.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class PriceLayout extends LinearLayout {

    private Context context;
    private ExtendedTextView label;
    private ExtendedTextView value;
    private ImageView icon;

    /**
     * Public and never assigned in this class, so a caller must set it before
     * setContainerVisibility is called.
     */
    public View container;

    public PriceLayout(Context context) {
        super(context);
        initViews();
    }

    public PriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        context = getContext();

        inflate(context, LayoutIds.widget_price_layout, this);

        label = (ExtendedTextView) this.findViewById(ViewIdConstants.SaleValueLayout_label);
        value = (ExtendedTextView) this.findViewById(ViewIdConstants.SaleValueLayout_value);
        icon = (ImageView) this.findViewById(ViewIdConstants.SaleValueLayout_icon);
    }


    public ExtendedTextView getLabel() {
        return label;
    }

    public ExtendedTextView getValue() {
        return value;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        setIcon(resId, 0);
    }

    public void setContainerVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    /**
     * A tint of 0 skips the color filter and leaves any filter set earlier in place; otherwise the
     * color multiplies the icon's pixels.
     */
    public void setIcon(int resId, int tintResId) {
        icon.setImageResource(resId);

        if (tintResId != 0)
            icon.setColorFilter(ContextCompat.getColor(getContext(), tintResId),
                    PorterDuff.Mode.MULTIPLY);
    }

    public void setBackgroundRes(int resId) {
        this.setBackgroundResource(resId);
    }

    public void setIconPadding(int iconPadding) {
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    public <T> void setValue(T obj) {

        if (obj != null) {
            // An Integer is passed to setText(int) as a resource id, so passing 5 does not show
            // "5"; null leaves the text unchanged.
            if (obj instanceof Integer) {
                value.setText((int) obj);
            } else {
                value.setText(obj.toString());
            }
        }
    }

    public <T> void setLabel(T obj) {

        if (obj != null) {
            if (obj instanceof Integer) {
                label.setText((int) obj);
            } else {
                label.setText(obj.toString());
            }
        }
    }

    public void setValueBold(){
        value.setTypeface(null, Typeface.BOLD);
    }

    public void setValueSingleLine(){
        value.setSingleLine();
    }
}
