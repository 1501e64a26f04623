/*
 * Shows an ExtendedTextView beside an optional icon, both inflated from one layout by initViews
 * and styled from XML in the two-argument constructor. White is the not-set value for both the
 * text color and the tint, so those attributes only take effect when they differ from white. The
 * remaining methods set text, color, image and padding on the children.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.Dimens;
import unnamed.LayoutIds;
import unnamed.StyleableResources;
import unnamed.ViewIdConstants;

public class ImageTextViewLayout extends RelativeLayout {
    private ExtendedTextView textView;
    private ImageView image;
    private Context context;

    public ImageTextViewLayout(Context context) {
        super(context);

        initViews();
    }

    public ImageTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fills textView and image before the attributes are applied.
        initViews();
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, StyleableResources.ImageTextViewLayout);

        // Set image
        Drawable drawable = attributesArray.getDrawable(StyleableResources.ImageTextViewLayout_ImageTextViewIcon);
        if (drawable != null) {
            image.setVisibility(VISIBLE);
            image.setImageDrawable(drawable);
        } else {
            image.setVisibility(GONE);
        }

        // Set text
        String text = attributesArray.getString(StyleableResources.ImageTextViewLayout_ImageTextViewText);
        textView.setText(text);

        int textColor = attributesArray.getColor(StyleableResources.ImageTextViewLayout_ImageTextViewTextColor, Color.WHITE);
        // An explicit white text color is skipped as well, leaving the color from the inflated
        // layout.
        if (textColor != Color.WHITE) {
            textView.setTextColor(textColor);
        }

        float textSize = attributesArray.getDimension(StyleableResources.ImageTextViewLayout_android_textSize, getResources().getDimension(Dimens.font_body_one));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        boolean allCap = attributesArray.getBoolean(StyleableResources.ImageTextViewLayout_ImageTextViewTextAllCaps, false);
        textView.setAllCaps(allCap);

        int tintColor = attributesArray.getColor(StyleableResources.ImageTextViewLayout_ImageTextViewTint, Color.WHITE);
        // Same white rule as the text color: a white tint is never applied.
        if (tintColor != Color.WHITE) {
            image.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        }
        attributesArray.recycle();
    }

    private void initViews() {
        context = getContext();
        LinearLayout.inflate(context, LayoutIds.widget_image_textview, this);

        textView = (ExtendedTextView) findViewById(ViewIdConstants.ImageTextViewLayout_TextView);
        image = (ImageView) findViewById(ViewIdConstants.ImageTextViewLayout_Image);
    }

    public ExtendedTextView getTextView() {
        return textView;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImageRes(int resId) {
        // A tint of 0 skips the color filter, so any earlier tint stays on the image.
        setImageAndTint(resId, 0);
    }

    public void setTextViewColor(int colorResId) {
        textView.setTextColor(colorResId);
    }

    public void setImageAndTint(int resId, int colorResId) {
        image.setImageResource(resId);
        if (colorResId != 0) {
            // MULTIPLY scales each image pixel by the color; the argument is used as a color int,
            // not as a resource id.
            image.setColorFilter(colorResId, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setContainerBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setImagePadding(int padding) {
        image.setPadding(padding, padding, padding, padding);
    }

    public String getText() {
        return textView.getText().toString().trim();
    }

    public <T> void setText(T text) {
        // Null is ignored and the current text stays; an Integer is resolved as a string resource
        // id.
        if (text != null) {
            if (text instanceof Integer) {
                textView.setText((Integer) text);
            } else {
                textView.setText(text.toString());
            }
        }
    }

    public void setBold() {
        textView.setTypeface(null, Typeface.BOLD);
    }

    public void makeSingleLine() {
        textView.setSingleLine();
    }
}
