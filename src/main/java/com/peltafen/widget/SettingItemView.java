/*
 * Builds a settings row from an inflated layout with a title, an optional italic hint and a
 * right-hand icon. The two-argument constructor fills these from XML attributes, hiding the hint
 * when none is given; the one-argument constructor only inflates. The public views and setters let
 * callers change text, colors and the icon later, and setChecked swaps the icon between checked
 * and unchecked looks.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StyleableResources;
import unnamed.ViewIdConstants;

public class SettingItemView extends LinearLayout {
    public ExtendedTextView titleView;
    public ExtendedTextView hintView;
    public ImageView arrowView;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.SettingItemView);

        //setup title
        String title = ta.getString(StyleableResources.SettingItemView_android_text);
        if (title != null) {
            titleView.setText(title);
        }
        // Falls back to the app's main text color when the attribute is absent.
        int titleColor = ta.getColor(StyleableResources.SettingItemView_android_textColor, ContextCompat.getColor(context, ColorResources.textColor));
        titleView.setTextColor(titleColor);

        //setup hint
        String hint = ta.getString(StyleableResources.SettingItemView_android_hint);
        // An absent or empty hint hides the view with GONE; setContent does not change visibility,
        // so such a hint stays hidden.
        if (hint != null && !hint.isEmpty()) {
            hintView.setText(hint);
        } else {
            hintView.setVisibility(View.GONE);
        }

        int hintColor = ta.getColor(StyleableResources.SettingItemView_android_textColorHint, ContextCompat.getColor(context, ColorResources.textColorSub));
        hintView.setTextColor(hintColor);

        //setup arrow
        Drawable icon = ta.getDrawable(StyleableResources.SettingItemView_android_drawableRight);
        // A missing drawable attribute passes null, leaving the icon empty.
        arrowView.setImageDrawable(icon);
        // The tint is read as a raw int, with the main text color as default, and applied as a
        // color filter.
        int tint = ta.getInt(StyleableResources.SettingItemView_android_tint, ContextCompat.getColor(context, ColorResources.textColor));
        arrowView.setColorFilter(tint);

        // Rotation is in degrees, 0 when not set.
        int rotation = ta.getInt((StyleableResources.SettingItemView_icon_rotation), 0);
        arrowView.setRotation(rotation);

        // Recycled only after every attribute is read; reading from it after this point is not
        // allowed.
        ta.recycle();

    }

    public SettingItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {

        View root = inflate(getContext(), LayoutIds.widget_setting_item_view, this);


        arrowView = (ImageView) root.findViewById(ViewIdConstants.icon_right);
        titleView = (ExtendedTextView) root.findViewById(ViewIdConstants.text_main);
        hintView = (ExtendedTextView) root.findViewById(ViewIdConstants.text_desc);

        /*
         * italicize the hint
         * */
        hintView.setItalicStyle();

    }

    public <T> void setContent(T title, T hint) {
        titleView.setTextValue(title);
        hintView.setTextValue(hint);

    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(size);
    }

    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public void setHintSize(float size) {
        hintView.setTextSize(size);
    }

    public void setArrowResource(@DrawableRes int res) {
        arrowView.setImageResource(res);
    }

    public void setArrowTint(int tint) {
        arrowView.setColorFilter(tint);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    /**
     * Sets tint before image, both chosen by the flag: positive color and checked icon, or dark
     * gray and empty box.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setArrowTint(ContextCompat.getColor(getContext(), ColorResources.positive_btn_bg));
            setArrowResource(DrawableResources.ic_checked);
        } else {
            setArrowTint(ContextCompat.getColor(getContext(), ColorResources.gray_dark_sub));
            setArrowResource(DrawableResources.ic_check_box);
        }
    }
}
