/*
 * Builds a list row from XML attributes: an optional leading icon, a bold title, a value shown as
 * plain or editable text, an optional trailing "next" icon, and an optional expandable view placed
 * under the row. The constructor inflates the fixed row layout, then runs the init steps against
 * one TypedArray before recycling it. initValue must follow initNextIcon because it reads the
 * container visibility that step sets. Taps on the row view reach the listener from
 * setOnExpandClickListener only once an expanded view exists, and showing or hiding that view is
 * left to the listener.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Dimens;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StyleableResources;
import unnamed.ViewIdConstants;

public class ExpandableRowLayout extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout rowView;
    private ImageView iconView;
    private ExtendedTextView titleView = null;
    private RelativeLayout nextIconContainer;
    private RelativeLayout valueContainer;
    private View expandedView;
    private int expandedLayoutId;
    /**
     * Context from the constructor, used by the inflate and create helpers below.
     */
    private Context context;
    private OnClickListener clickListener;
    /**
     * Set once by initValue and decides whether the value child is an ExtendedEditText or a plain
     * ExtendedTextView; nothing later swaps that child.
     */
    private boolean editable;

    public ExpandableRowLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;

        // Attaches the inflated children directly to this layout, so the findViewById lookups in
        // the init steps find them; run after those steps, the lookups would return null.
        inflate(ctx, LayoutIds.widget_expandable_row_layout, this);

        // The array is shared by every init step and recycled only after the last one, so no step
        // may keep it.
        TypedArray styleable = ctx.obtainStyledAttributes(attrs, StyleableResources.ExpandableRowLayout);

        rowView = (RelativeLayout) findViewById(ViewIdConstants.ExpandableRowLayout_row_view);

        initIcon(styleable);

        initTitle(styleable);

        initNextIcon(styleable);

        initValue(styleable);

        // Runs last, so the expanded view is added after the row's inflated children.
        initExpandableLayout(styleable);
        
        styleable.recycle();
    }

    private void initIcon(final TypedArray styleable) {
        iconView = (ImageView) findViewById(ViewIdConstants.ExpandableRowLayout_icon_title);
        Drawable iconTitle = styleable.getDrawable(StyleableResources.ExpandableRowLayout_expandableRowLayoutTitleIcon);
        // Without a title icon attribute the icon is hidden; setIconResource makes it visible
        // again.
        if (iconTitle != null) {
            iconView.setImageDrawable(iconTitle);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    private void initTitle(final TypedArray styleable) {
        titleView = (ExtendedTextView) findViewById(ViewIdConstants.title_text);
        // The title is always bold; a missing title attribute gives null, which shows as empty
        // text.
        titleView.setBoldStyle();
        final CharSequence title = styleable.getString(StyleableResources.ExpandableRowLayout_expandableRowLayoutTitle);
        titleView.setText(title);
    }

    private void initNextIcon(final TypedArray styleable) {
        nextIconContainer = (RelativeLayout) findViewById(ViewIdConstants.ExpandableRowLayout_icon_next);

        View nextIconView = null;
        // The try block reads the attribute as a layout id and inflates it.
        try {
            // The attribute may name a layout or a drawable. Inflating a non-layout resource
            // throws NotFoundException or InflateException, and the catch then reads it as a
            // drawable instead.
            int nextIconId = styleable.getResourceId(StyleableResources.ExpandableRowLayout_expandableRowLayoutNextIcon, 0);

            if (nextIconId != 0) {
                nextIconView = inflate(context, nextIconId, null);

                // The inflated layout gets the button_width dimension as its width, truncated to
                // whole pixels, wraps its height and is centred in the container.
                final LayoutParams valueParams = new LayoutParams((int) context.getResources().getDimension(Dimens.button_width), LayoutParams.WRAP_CONTENT);
                valueParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                nextIconView.setLayoutParams(valueParams);

                nextIconContainer.addView(nextIconView);
            } else {
                nextIconContainer.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException | InflateException e) {
            // Reached only when the id could not be inflated; the same attribute is read again as
            // a drawable and shown in a new small ImageView.
            Drawable nextIcon = styleable.getDrawable(StyleableResources.ExpandableRowLayout_expandableRowLayoutNextIcon);
            if (nextIcon != null) {
                nextIconView = createNextIconView();
                ((ImageView) nextIconView).setImageDrawable(nextIcon);

                nextIconContainer.addView(nextIconView);
            } else {
                nextIconContainer.setVisibility(View.GONE);
            }
        }
        
        // Keeps the container hidden whenever neither path added a view.
        if (nextIconView == null) {
            nextIconContainer.setVisibility(View.GONE);
        }
    }

    private void initValue(final TypedArray styleable) {
        valueContainer = (RelativeLayout) findViewById(ViewIdConstants.ExpandableRowLayout_value_item);

        // With the next icon hidden, the value container's inflated layout params are replaced so
        // it sits at the parent's right edge, centred vertically.
        if (nextIconContainer.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams wrapContent = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            wrapContent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            wrapContent.addRule(RelativeLayout.CENTER_VERTICAL);
            valueContainer.setLayoutParams(wrapContent);
        }

        editable = styleable.getBoolean(StyleableResources.ExpandableRowLayout_isEditable, false);

        TextView valueText;
        if (editable) {
            valueText = createValueEditText();
        } else {
            valueText = createValueText();
        }
        // The value view is always the container's first child; setValue, getValueView and the
        // index-0 lookups rely on that.
        valueContainer.addView(valueText);

        String value = styleable.getString(StyleableResources.ExpandableRowLayout_expandableRowLayoutValue);
        valueText.setText(value);
    }

    public void setIconColorFilter(int color) {
        iconView.setColorFilter(color);
    }

    private void initExpandableLayout(final TypedArray styleable) {
        // 0 means the attribute is absent; the row then has no expanded view until setExpandedView
        // is called.
        expandedLayoutId = styleable.getResourceId(StyleableResources.ExpandableRowLayout_expanableLayout, 0);
        if (expandedLayoutId != 0) {
            expandedView = inflate(context, expandedLayoutId, null);

            // Inflated hidden, so the row starts collapsed.
            expandedView.setVisibility(View.GONE);

            setExpandedView(expandedView);
        }
    }

    /**
     * Replaces any current expanded view with the given one, placed below the row view at full
     * width; the given view's visibility is left as it is. It also makes this layout the row
     * view's click listener, which is what lets onClick forward taps.
     */
    public void setExpandedView(View view) {
        if (expandedView != null) {
            // Only the stored view is removed, so each call leaves at most one expanded view in
            // this layout.
            removeView(expandedView);
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, ViewIdConstants.ExpandableRowLayout_row_view);
        // These margins are raw pixels and are not scaled by screen density.
        params.topMargin = 8;
        params.bottomMargin = 8;
        addView(view, params);

        expandedView = view;
        rowView.setOnClickListener(this);
    }

    public void setIconResource(int iconId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconId);
    }

    public void setIconTint(int color) {
        iconView.setColorFilter(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Does nothing if the first child of the value container is not a TextView; the editable
     * variant also counts, as an edit text is a TextView.
     */
    public void setValue(String value) {
        View firstChild = valueContainer.getChildAt(0);
        if (firstChild instanceof TextView) {
            ((TextView) firstChild).setText(value);
        }
    }

    /**
     * The size is taken in pixels, not sp, so callers pass an already scaled value.
     */
    public void setTitleTextSize(int pixels) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }

    public void setNextIcon(int iconId, int tint) {
        // -1 hides the trailing icon and pins the value container to the right edge, as initValue
        // does.
        if (iconId == -1) {
            nextIconContainer.setVisibility(View.GONE);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            valueContainer.setLayoutParams(params);
        } else {
            // Any other id shows the container. The image and the tint, applied as a colour
            // filter, are set only when the first child is an ImageView; an empty container is
            // simply shown.
            nextIconContainer.setVisibility(View.VISIBLE);
            View nextIconView = nextIconContainer.getChildAt(0);
            if (nextIconView instanceof  ImageView) {
                ((ImageView) nextIconView).setImageResource(iconId);
                ((ImageView) nextIconView).setColorFilter(tint);
            }
        }
    }

    /**
     * Clears the container and adds the given view centred. The CENTER_IN_PARENT rule is added to
     * the caller's own params object, and the value container's params are left unchanged.
     */
    public void setNextIconView(View nextIcon, LayoutParams params) {
        nextIconContainer.removeAllViews();
        nextIconContainer.setVisibility(View.VISIBLE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextIconContainer.addView(nextIcon, params);
    }

    public RelativeLayout getNextIconContainer() {
        return nextIconContainer;
    }

    /**
     * Returns null when the container is empty or its first child is not an ImageView, for example
     * when the inflated next-icon layout has another root.
     */
    public ImageView getNextIcon() {
        View nextIconView = nextIconContainer.getChildAt(0);
        if (nextIconView instanceof ImageView) {
            return (ImageView) nextIconView;
        }
        return null;
    }

    public ExtendedTextView getTitleView() {
        return titleView;
    }

    /**
     * Only swaps the reference that setTitle, setTitleColor and getTitleView use; the given view
     * is not added to this layout, and the inflated title view stays in place.
     */
    public void setTitleView(ExtendedTextView titleView) {
        this.titleView = titleView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Changes only this layout's own clickable and focusable flags.
     */
    public void disableInteraction() {
        setClickable(false);
        setFocusable(false);
    }

    public void enableInteraction() {
        setClickable(true);
        setFocusable(true);
    }

    public TextView getValueView() {
        View firstChild = valueContainer.getChildAt(0);
        if (firstChild instanceof TextView) {
            return (TextView) firstChild;
        }
        return null;
    }

    private ExtendedTextView createValueText() {
        ExtendedTextView valueText = new ExtendedTextView(context);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        valueText.setLayoutParams(valueParams);
        // Read-only values use the primary colour and the font_body_two size, which is converted
        // to pixels and truncated to an int before being applied as a pixel size.
        valueText.setTextColor(ContextCompat.getColor(context, ColorResources.primary_color));
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(Dimens.font_body_two));
        return valueText;
    }

    private ExtendedEditText createValueEditText() {
        ExtendedEditText valueText = new ExtendedEditText(context);
        LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        valueText.setLayoutParams(valueParams);
        valueText.setTextColor(ContextCompat.getColor(context, ColorResources.gray_dark));
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(Dimens.font_body_two));
        // The editable variant differs from the read-only one only in its darker grey colour and
        // its plain text input type.
        valueText.setInputType(InputType.TYPE_CLASS_TEXT);
        return valueText;
    }

    private ImageView createNextIconView() {
        ImageView nextIconView = new ImageView(context);
        // The icon is a square of ic_size_small truncated to whole pixels, so 23.6 px becomes 23.
        // Adjusting view bounds lets the image keep its aspect ratio inside that box.
        int iconSize = (int) context.getResources().getDimension(Dimens.ic_size_small);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextIconView.setLayoutParams(iconParams);
        nextIconView.setAdjustViewBounds(true);

        return nextIconView;
    }

    public void setOnExpandClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void onClick(final View v) {
        // v is the row view. Nothing is forwarded until both an expanded view and a listener are
        // set, in either order.
        if (expandedView != null && clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Null until the expandable layout attribute or setExpandedView supplies a view.
     */
    public View getExpandedView() {
        return expandedView;
    }
}
