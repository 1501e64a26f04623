package com.peltafen.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AttrIds;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.StyleableResources;
import unnamed.ViewIdConstants;

/**
 * Empty-state panel with an image, title, subtitle and retry button, inflated into itself and set
 * up from the ErrorView styleable attributes. ALIGN_START, ALIGN_CENTER and ALIGN_END are the
 * values setSubtitleAlignment accepts.
 */
public class ErrorView extends LinearLayout {
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView retryButton;

    /**
     * Package-private with no getter. It stays null until setRetryListener is called.
     */
    ActionCallback retryListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        // Uses AttrIds.ev_style as the default style attribute, so a theme can style every
        // ErrorView declared in XML.
        this(context, attrs, AttrIds.ev_style);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only context and attrs reach the superclass. defStyleAttr and defStyleRes are used only
        // when reading the ErrorView attributes below.
        super(context, attrs);
        applyAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Values resolve from XML attrs first, then the theme style named by defStyleAttr, then
        // defStyleRes. The finally block recycles the array even if a lookup throws.
        final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, StyleableResources.ErrorView, defStyleAttr, defStyleRes);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view. This must
        // run before the findViewById calls below, or they return null.
        inflater.inflate(LayoutIds.widget_error_view_layout, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Animates child visibility changes, such as hiding the title or the retry button.
        setLayoutTransition(new LayoutTransition());

        imageView = (ImageView) findViewById(ViewIdConstants.error_image);
        titleView = (TextView) findViewById(ViewIdConstants.error_title);
        subtitleView = (TextView) findViewById(ViewIdConstants.error_subtitle);
        retryButton = (TextView) findViewById(ViewIdConstants.error_retry);

        try {
            // Every attribute has a fallback: the cloud image, the theme text colors, a visible
            // title, subtitle and retry button, and a centered subtitle.
            int imageDrawable = ta.getResourceId(StyleableResources.ErrorView_ev_errorImage, DrawableResources.error_view_cloud);
            String title = ta.getString(StyleableResources.ErrorView_ev_title);
            int titleColor = ta.getColor(StyleableResources.ErrorView_ev_titleColor, ContextCompat.getColor(getContext(), ColorResources.error_view_text));
            String subtitle = ta.getString(StyleableResources.ErrorView_ev_subtitle);
            int subtitleColor = ta.getColor(StyleableResources.ErrorView_ev_subtitleColor, ContextCompat.getColor(getContext(), ColorResources.error_view_text_light));
            boolean titleVisible = ta.getBoolean(StyleableResources.ErrorView_ev_showTitle, true);
            boolean subtitleVisible = ta.getBoolean(StyleableResources.ErrorView_ev_showSubtitle, true);
            boolean retryVisible = ta.getBoolean(StyleableResources.ErrorView_ev_showRetryButton, true);
            String retryText = ta.getString(StyleableResources.ErrorView_ev_retryButtonText);
            int retryBackground = ta.getResourceId(StyleableResources.ErrorView_ev_retryButtonBackground, DrawableResources.error_view_retry_button_background);
            int retryTextColor = ta.getColor(StyleableResources.ErrorView_ev_retryButtonTextColor, ContextCompat.getColor(getContext(), ColorResources.error_view_text_button_retry));
            int subtitleAlignment = ta.getInt(StyleableResources.ErrorView_ev_subtitleAlignment, ALIGN_CENTER);

            // A resource id of 0 means no resource, so the layout's own image is kept.
            if (imageDrawable != 0) {
                setImageResource(imageDrawable);
            }

            // A null string means the attribute is absent, so the text from the layout is kept.
            if (title != null) {
                setTitle(title);
            }

            if (subtitle != null) {
                setSubtitle(subtitle);
            }

            if (retryText != null) {
                retryButton.setText(retryText);
            }

            // Views are only ever hidden here. A true value leaves them as the layout declares
            // them.
            if (!titleVisible) titleView.setVisibility(GONE);
            if (!subtitleVisible) subtitleView.setVisibility(GONE);
            if (!retryVisible) retryButton.setVisibility(GONE);

            titleView.setTextColor(titleColor);
            subtitleView.setTextColor(subtitleColor);
            retryButton.setTextColor(retryTextColor);
            retryButton.setBackgroundResource(retryBackground);

            // Any value other than ALIGN_START or ALIGN_CENTER gives end alignment.
            setSubtitleAlignment(subtitleAlignment);
        } finally {
            ta.recycle();
        }
        // The click listener is installed once. Changing the callback later goes through
        // setRetryListener, not a new click listener.
        retryButton.setOnClickListener(new ErrorRetryListener(this));
    }

    /**
     * Set callback
     *
     * @param retryListener the listener
     */
    public void setRetryListener(ActionCallback retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Show error alert
     *
     * @param message error message
     */
    public void showError(Object message) {
        // The title comes from a string resource. The message may be a string resource id
        // (Integer) or any object, which is shown through toString; null leaves the current
        // subtitle.
        titleView.setText(StringResourceIds.error_view_oops);
        setSubtitle(message);
    }

    /**
     * Show alert
     *
     * @param message alert message
     */
    public void showAlert(Object message) {
        titleView.setText(StringResourceIds.alert_dialog_title);
        setSubtitle(message);
    }

    /**
     * Apply some config through {@link DialogConfig} parameter
     *
     * @param config the config
     */
    public void applyConfig(DialogConfig config) {
        // The icon may be an Integer resource id, a Drawable or a Bitmap. Any other type is
        // ignored and the current image stays.
        if (config.getIcon() != null) {
            Object icon = config.getIcon();
            if (icon instanceof Integer) {
                setImageResource((int) icon);
            } else if (icon instanceof Drawable) {
                setImageDrawable((Drawable) icon);
            } else if (icon instanceof Bitmap) {
                setImageBitmap((Bitmap) icon);
            }
        }
        if (config.getTitle() != null) {
            setTitle(config.getTitle());
        }
        // A color of 0 means "not set", so a fully transparent color cannot be applied through a
        // config.
        if (config.getTitleColor() != 0) {
            setTitleColor(config.getTitleColor());
        }
        if (config.getMessage() != null) {
            setSubtitle(config.getMessage());
        }
        if (config.getMessageColor() != 0) {
            setSubtitleColor(config.getMessageColor());
        }
        // Cancelable controls retry-button visibility. Unlike the other fields it is always
        // applied, with no skip value.
        setRetryVisible(config.isCancelable());
        if (config.getButtonText() != null) {
            setRetryText(config.getButtonText());
        }
        if (config.getButtonColor() != 0) {
            setRetryTextColor(config.getButtonColor());
        }
    }

    /**
     * Get config from this view
     *
     * @return {@link DialogConfig}
     */
    public DialogConfig getConfig() {
        // Reading back does not give the exact input of applyConfig. The icon returns as the
        // current Drawable, never a resource id or Bitmap. Text comes back as strings, empty when
        // none is set, and colors are the views' current text colors.
        return DialogConfig.newBuilder()
                .setIcon(getImage())
                .setTitle(getTitle())
                .setTitleColor(getTitleColor())
                .setMessage(getSubtitle())
                .setMessageColor(getSubtitleColor())
                .setCancelable(isRetryVisible())
                .setButtonText(getRetryText())
                .setButtonColor(getRetryTextColor())
                .build();
    }

    /**
     * Set error image
     *
     * @param imageResource the image resource id
     * @deprecated Use {@link ErrorView#setImageResource(int)} instead
     */
    @Deprecated
    public void setImage(int imageResource){
        setImageResource(imageResource);
    }

    /**
     * Set error image
     *
     * @param drawable the drawable
     * @deprecated Use {@link ErrorView#setImageDrawable(Drawable)} instead
     */
    @Deprecated
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * Set error image
     *
     * @param bitmap the bitmap
     * @deprecated Use {@link ErrorView#setImageBitmap(Bitmap)} instead
     */
    @Deprecated
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Set error image, same as {@link ImageView#setImageResource(int)}
     *
     * @param resource the resource
     */
    public void setImageResource(int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * Set error image, same as {@link ImageView#setImageDrawable(Drawable)}
     *
     * @param drawable the drawable
     */
    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Set error image, same as {@link ImageView#setImageBitmap(Bitmap)}
     *
     * @param bitmap the bitmap
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Get image drawable of error image
     *
     * @return image drawable
     */
    public Drawable getImage() {
        return imageView.getDrawable();
    }

    /**
     * Set the title message
     *
     * @param title the title message
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Set the title message
     *
     * @param title the title message res id
     */
    public void setTitle(final int title) {
        titleView.setText(title);
    }

    /**
     * Get the title message
     *
     * @return the title message text
     */
    public String getTitle() {
        // Never null. An unset title gives an empty string.
        return titleView.getText().toString();
    }

    /**
     * Return {@link TextView} that contains title message
     *
     * @return the title text view
     */
    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Set error title color
     *
     * @param color the color
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Return color of title text
     *
     * @return the color
     */
    public int getTitleColor() {
        return titleView.getCurrentTextColor();
    }

    /**
     * Set the error subtitle
     *
     * @param subtitle the error subtitle
     */
    public void setSubtitle(final Object subtitle) {
        // Null is ignored and the previous subtitle stays. An Integer is always treated as a
        // string resource id, so a plain number passed as Integer is looked up as a resource.
        if (subtitle != null) {
            if (subtitle instanceof Integer) {
                subtitleView.setText((int) subtitle);
            } else {
                subtitleView.setText(subtitle.toString());
            }
        }
    }

    /**
     * Get error message
     *
     * @return error message
     */
    public String getSubtitle() {
        return subtitleView.getText().toString();
    }

    /**
     * Set error subtitle color
     *
     * @param color the color
     */
    public void setSubtitleColor(int color) {
        subtitleView.setTextColor(color);
    }

    public int getSubtitleColor() {
        return subtitleView.getCurrentTextColor();
    }

    /**
     * Set text of retry button
     *
     * @param text the text
     */
    public void setRetryText(String text) {
        retryButton.setText(text);
    }

    /**
     * Set text of retry button
     *
     * @param text the text
     */
    public void setRetryText(final int text) {
        retryButton.setText(text);
    }

    /**
     * Return text of retry button
     *
     * @return the text
     */
    public String getRetryText() {
        return retryButton.getText().toString();
    }

    /**
     * Set text color of retry button
     *
     * @param color the color
     */
    public void setRetryTextColor(int color) {
        retryButton.setTextColor(color);
    }

    /**
     * Get text color of retry button
     *
     * @return the color
     */
    public int getRetryTextColor() {
        return retryButton.getCurrentTextColor();
    }

    /**
     * Set visibility state of title text view
     *
     * @param visible the visibility state
     */
    public void setTitleVisible(boolean visible) {
        titleView.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Check the visibility state of title text view
     *
     * @return visibility state
     */
    public boolean isTitleVisible() {
        // INVISIBLE also counts as not visible.
        return (titleView.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Set visibility state of subtitle text view
     *
     * @param visible the visibility state
     */
    public void setSubtitleVisible(boolean visible) {
        subtitleView.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Check the visibility state of subtitle text view
     *
     * @return visibility state
     */
    public boolean isSubtitleVisible() {
        // INVISIBLE also counts as not visible.
        return (subtitleView.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Set visibility state of retry button
     *
     * @param visible the visibility state
     */
    public void setRetryVisible(boolean visible) {
        retryButton.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Check the visibility state of retry button
     *
     * @return visibility state
     */
    public boolean isRetryVisible() {
        // INVISIBLE also counts as not visible, matching how applyConfig and getConfig treat
        // cancelable.
        return (retryButton.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Set alignment for subtitle message
     *
     * @param align align type
     *
     * @see ErrorView#ALIGN_START
     * @see ErrorView#ALIGN_CENTER
     * @see ErrorView#ALIGN_END
     */
    public void setSubtitleAlignment(int align) {
        // LEFT and RIGHT are absolute gravities, so placement does not flip in right-to-left
        // layouts.
        if (align == ALIGN_START) {
            subtitleView.setGravity(Gravity.LEFT);
        } else if (align == ALIGN_CENTER) {
            subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            subtitleView.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Get align type of subtitle message
     * @return the align type
     *
     * @see ErrorView#ALIGN_START
     * @see ErrorView#ALIGN_CENTER
     * @see ErrorView#ALIGN_END
     */
    public int getSubtitleAlignment() {
        // Only the horizontal bits of the gravity are compared. Anything other than LEFT or
        // CENTER_HORIZONTAL reports ALIGN_END.
        int gravity = subtitleView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.LEFT) {
            return ALIGN_START;
        } else if (gravity == Gravity.CENTER_HORIZONTAL) {
            return ALIGN_CENTER;
        } else {
            return ALIGN_END;
        }
    }
}
