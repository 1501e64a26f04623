/*
 * Builds a button from an icon and a text view inflated into this LinearLayout, picking a vertical
 * or horizontal child layout from android:orientation and styling both children from XML
 * attributes. inflateLayout must run first in each constructor because it fills the root, icon and
 * textView fields that everything else uses. The view registers itself as its own click listener,
 * so a listener given to setOnClickListener is only stored and is later called from onClick, which
 * drops clicks made within 500 ms of the last handled one. The background helpers recolor a
 * rounded drawable when given a color instead of a drawable.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltafen.base.base.DeviceCheck;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.peltafen.driver.resources.ColorResources;
import unnamed.Dimens;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.StyleableResources;
import unnamed.ViewIdConstants;

/**
 * Button có Icon và text
 * <p/>
 * <com.peltafen.widget.IconTextButton
 * android:id="@+id/btn_guest"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * icb_textGravity="center"
 * android:gravity="center"
 * <p/>
 * android:layout_margin="@dimen/gap_five"
 * android:src="@drawable/guest_book_ic"
 * android:orientation="horizontal"
 * android:text="@string/ic_guestbook"
 * android:textColor="@color/text_color_super_high_blue_two"
 * android:background="@drawable/robin_blue_two_with_round_corner"
 * android:textSize="@dimen/font_lager_one"
 * >
 * </com.peltafen.widget.IconTextButton>
 */
public class IconTextButton extends LinearLayout implements View.OnClickListener {
    /**
     * Static, so it is shared by every IconTextButton in the process and the 500 ms window is
     * global: a handled click on one button blocks clicks on any other. It starts at 0, so the
     * first click passes.
     */
    private static long lastClickTime;
    /**
     * Icon/Image resource
     */
    public ImageView icon;
    /**
     * Text resource
     */
    private ExtendedTextView textView;

    /**
     * Raw android:background value, kept only to test whether the XML gave a plain color.
     */
    private Drawable background;
    /**
     * Caller's listener; the platform listener stays this instance, so every click passes through
     * onClick first.
     */
    private OnClickListener clickListener;
    private LinearLayout root;
    /**
     * Created in inflateLayout; makes the time check and the update of lastClickTime in onClick
     * happen as one step.
     */
    private Lock clickLock;

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attr = context.obtainStyledAttributes(attrs, StyleableResources.IconTextButton);
        int orientation = attr.getInt(StyleableResources.IconTextButton_android_orientation, LinearLayout.HORIZONTAL);
        // Any value other than VERTICAL, including a missing attribute, uses the horizontal
        // layout.
        if (orientation == LinearLayout.VERTICAL) {
            inflateLayout(LayoutIds.widget_icon_text_button_vertical);
        } else {
            inflateLayout(LayoutIds.widget_icon_text_button_horizontal);
        }

        String text = attr.getString(StyleableResources.IconTextButton_android_text);
        textView.setText(text);
        int textColor = attr.getColor(StyleableResources.IconTextButton_android_textColor, Color.BLACK);

        textView.setTextColor(textColor);
        // All caps is on unless the XML sets android:textAllCaps to false.
        boolean allCap = attr.getBoolean(StyleableResources.IconTextButton_android_textAllCaps, true);
        textView.setAllCaps(allCap);

        // Default value: font_button_allcap
        float textSize = attr.getDimension(StyleableResources.IconTextButton_android_textSize,
                getResources().getDimension(Dimens.font_button_allcap));

        // getDimension already returns pixels, so the size is applied in PX; the public
        // setTextSize uses SP instead.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // -1 means the attribute is absent and the text keeps the layout's gravity; 0 maps to
        // LEFT, 1 to CENTER, 2 to RIGHT, and any other non-negative value falls back to LEFT.
        int textAlignment = attr.getInt(StyleableResources.IconTextButton_icb_textGravity, -1);
        if (textAlignment >= 0) {
            int gravity = Gravity.LEFT;
            switch (textAlignment) {
                case 0:
                    gravity = Gravity.LEFT;
                    break;
                case 1:
                    gravity = Gravity.CENTER;
                    break;
                case 2:
                    gravity = Gravity.RIGHT;
            }
            textView.setGravity(gravity);
        }
        Drawable iconResId = attr.getDrawable(StyleableResources.IconTextButton_android_src);
        // Without android:src the icon is GONE, so the text gets the whole row or column.
        if (iconResId != null) {
            icon.setImageDrawable(iconResId);
        } else {
            icon.setVisibility(GONE);
        }

        // -1 serves as the no-tint marker; opaque white is also -1 as an int, so a white tint is
        // not applied.
        int tintColor = attr.getColor(StyleableResources.IconTextButton_android_tint, -1);
        if (tintColor != -1) {
            icon.setColorFilter(tintColor);
        }

        background = attr.getDrawable(StyleableResources.IconTextButton_android_background);
        // A color background is replaced by the rounded button drawable recolored to that color;
        // mutate() gives this view its own drawable state, so other views using the resource keep
        // their color. Any other drawable stays as the View constructor set it.
        if (background instanceof ColorDrawable) {
            setBackgroundResource(DrawableResources.button_icon_text_vehicle_bkg);
            ((GradientDrawable) getBackground().mutate()).setColor(((ColorDrawable) background).getColor());
        }

        boolean isRemoveDefaultBackground = attr.getBoolean(StyleableResources.IconTextButton_icb_isRemoveDefaultBackground, false);
        // root.setBackground(Drawable) needs API 16, hence the DeviceCheck guard; otherwise the
        // root keeps its background.
        if (isRemoveDefaultBackground && DeviceCheck.isJellyBeanOrHigher()) {
            root.setBackground(null);
        }

        int gravity = attr.getInt(StyleableResources.IconTextButton_android_gravity, Gravity.LEFT);
        root.setGravity(gravity);

        float iconRotate = attr.getFloat(StyleableResources.IconTextButton_icb_icon_rotate, -1);
        // Only positive angles are applied; 0 and the -1 default leave the icon unrotated.
        if (iconRotate > 0) {
            icon.setRotation(iconRotate);
        }
        attr.recycle();
    }

    public IconTextButton(Context context) {
        // No attributes: horizontal layout and default text styling, with the icon visible but
        // empty until an image is set.
        super(context);

        inflateLayout(LayoutIds.widget_icon_text_button_horizontal);
    }

    private void inflateLayout(@LayoutRes int resId) {
        // Inflates with this as the attached parent, so the lookups below search the new children.
        inflate(getContext(), resId, this);
        root = (LinearLayout) findViewById(ViewIdConstants.root_widget_icon_text_button);
        icon = (ImageView) findViewById(ViewIdConstants.icon);
        textView = (ExtendedTextView) findViewById(ViewIdConstants.text);
        textView.setRegularFont();

        clickLock = new ReentrantLock();

        // Calls the superclass directly because the override below only stores the listener.
        super.setOnClickListener(this);
    }

    public void setBackgroundFromResource(int resId) {
        // Example: an R.color id gives "color" and recolors the rounded drawable; a drawable id
        // goes through the normal background path.
        String resType = getResources().getResourceTypeName(resId);
        if ("color".equalsIgnoreCase(resType)) {
            // The rounded drawable is installed only when there is no background yet; otherwise
            // the current background is mutated and recolored.
            if (getBackground() == null) {
                setBackgroundResource(DrawableResources.button_icon_text_vehicle_bkg);
            }
            int color = ContextCompat.getColor(getContext(), resId);
            ((GradientDrawable) getBackground().mutate()).setColor(color);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    public <T> void setText(T text) {
        this.textView.setTextValue(text);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // Size is in SP here, unlike the pixel value read from XML in the constructor.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setIconAndTint(int resId, int color) {
        this.icon.setImageResource(resId);
        // A color of 0 skips the tint and leaves any earlier filter on the icon.
        if (color != 0) {
            this.icon.setColorFilter(color);
        }
    }

    public void setIconTint(int color) {
        this.icon.setColorFilter(color);
    }

    public void setIconResource(int resId) {
        this.icon.setImageResource(resId);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Only stores the listener; the platform listener set in inflateLayout stays this view, so
        // the 500 ms rule applies.
        this.clickListener = listener;
    }

    public void setClickListenerOnRoot(OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Clicks on the inner root are routed through onClick too, and the listener receives the
        // root as its view argument.
        this.root.setOnClickListener(this);
    }

    /**
     * Only the first background id is used; with none, the outer background is left unchanged.
     */
    public void enableClick(OnClickListener listener, int... backgroundResId) {
        setOnClickListener(listener);
        setVisibility(VISIBLE);
        setClickable(true);

        if (backgroundResId != null && backgroundResId.length > 0) {
            setBackgroundFromResource(backgroundResId[0]);
        }

        // Set after the outer background, so the root carries the selector for press feedback on
        // top of it.
        this.root.setBackgroundResource(DrawableResources.selector_item_bkg);
    }

    public void enableClickDefault(int... backgroundResId) {
        // Passing null clears the stored listener, so clicks show feedback but call nothing.
        enableClick(null, backgroundResId);
    }

    public void showIconNoClick(int backgroundResId) {
        setOnClickListener(null);
        setVisibility(VISIBLE);
        setClickable(false);
        setBackgroundFromResource(backgroundResId);
        // The root is made transparent so only the outer background shows.
        this.root.setBackgroundResource(ColorResources.full_transperent);
    }

    @Override
    public void onClick(View view) {
        try {
            clickLock.lock();

            if (clickListener != null) {
                // Example: a click handled at 1000 ms whose listener returns at 1020 sets
                // lastClickTime to 1020; a click on any button at 1400 is 380 ms later and is only
                // logged.
                long curTime = System.currentTimeMillis();

                // Trong vòng 0.5s không cho click
                if (curTime - lastClickTime >= 500) {
                    ErrorLogger.log("onClick: " + textView.getText().toString());
                    clickListener.onClick(view);
                    // Stamped after the listener returns, so the window is counted from the end of
                    // the handled click.
                    lastClickTime = System.currentTimeMillis();
                } else {
                    ErrorLogger.log("onClick with < 500ms : " + textView.getText().toString());
                }
            }
        } finally {
            // Unlocking in finally keeps the lock from staying held when the listener throws.
            clickLock.unlock();
        }
    }

    /**
     * @return TextView - icon Text View
     */
    public ExtendedTextView getTextView() {
        return textView;
    }

    /**
     * @return ImageView Icon ImageView
     */
    public ImageView getIconView() {
        return icon;
    }

    public View getRootLayout() {
        return root;
    }
}
