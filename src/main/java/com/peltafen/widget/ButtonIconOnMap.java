/*
 * Compound view that inflates widget_button_on_map into itself and keeps a reference to its icon
 * ImageView. The icon can come from android:src in XML or be set in code, and it can be tinted
 * with one colour.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Round icon button shown over the map; the icon can be swapped and tinted by state.
 */
public class ButtonIconOnMap extends FrameLayout {
    private ImageView iconView;

    public ButtonIconOnMap(Context context) {
        super(context);
        initViews();
    }

    /**
     * The icon comes from the view's android:src attribute in the layout.
     */
    public ButtonIconOnMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // The src attribute is read separately because FrameLayout itself does not use it. Without
        // a src, the icon defined by the inflated layout stays.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.src });
        Drawable icon = a.getDrawable(0);
        a.recycle();
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    private void initViews() {
        FrameLayout.inflate(getContext(), LayoutIds.widget_button_on_map, this);
        iconView = (ImageView) findViewById(ViewIdConstants.icon);
    }

    public void setIconTint(int color) {
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with the given colour.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The image is set before the tint is applied.
     */
    public void setIconResourceAndTint(int resId, int color) {
        iconView.setImageResource(resId);
        setIconTint(color);
    }
}
