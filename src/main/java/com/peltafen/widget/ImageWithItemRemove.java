/*
 * Wraps an image with a separate remove icon; only the remove icon is made clickable here, and its
 * click reports the whole container to the ItemClickListener so the caller can tell which item to
 * drop. Both constructors inflate the same layout.
 */
package com.peltafen.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Container image view cho bat su kien remove item
 */

public class ImageWithItemRemove extends LinearLayout implements View.OnClickListener {
    private ImageView removeImage;
    private ImageView image;
    private ItemClickListener listener;

    public ImageWithItemRemove(Context context) {
        super(context);
        initView();
    }

    public ImageWithItemRemove(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = inflate(getContext(), LayoutIds.widget_image_with_remove, this);

        removeImage = (ImageView) root.findViewById(ViewIdConstants.widget_image_with_remove_image_remove);
        removeImage.setOnClickListener(this);

        image = (ImageView) root.findViewById(ViewIdConstants.widget_image_with_remove_image);
    }

    /**
     * Takes a View visibility constant such as GONE to hide the remove icon.
     */
    public void setRemoveVisibility(int visibility) {
        removeImage.setVisibility(visibility);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setRemoveListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setImageUri(Uri uri) {
        image.setImageURI(uri);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click on the remove icon does nothing.
        if (listener != null) {
            listener.onItemClick(this);
        }
    }
}
