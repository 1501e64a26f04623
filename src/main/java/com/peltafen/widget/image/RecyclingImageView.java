/*
 * Image view that shows images through the ImageLoader singleton, which getLoader initializes with
 * the default configuration before each load. loadUrl passes its string as the image address,
 * while loadResource and toggleVisibility first read the address from a string resource.
 * setImageResourceId skips the loader and sets a drawable resource directly.
 */
package com.peltafen.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltafen.animation.GeneralAnimationUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class RecyclingImageView extends AppCompatImageView {
    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclingImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    private ImageLoader getLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(ImageLoaderConfiguration.createDefault(getContext()));
        return loader;
    }

    public void loadUrl(String url) {
        getLoader().displayImage(url, this);
    }

    public void loadResource(int resourceId) {
        // The id must name a string resource whose value the loader can load, not a drawable.
        getLoader().displayImage(getContext().getResources().getString(resourceId), this);
    }

    public void setImageResourceId(int resourceId) {
        setImageResource(resourceId);
    }

    /**
     * If visible (0), the view becomes gone (8) and its pending load is cancelled. Otherwise
     * the view is shown and reloads from the string resource.
     */
    public void toggleVisibility(int resourceId) {
        if (getVisibility() == 0) {
            GeneralAnimationUtils.hideView(getContext(), this);
            setVisibility(8);
            getLoader().cancelDisplayTask(this);
            return;
        }
        GeneralAnimationUtils.showView(getContext(), this);
        setVisibility(0);
        getLoader().displayImage(getContext().getResources().getString(resourceId), this);
    }
}
