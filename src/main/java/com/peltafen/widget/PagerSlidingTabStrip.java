/*
 * Shows a horizontally scrolling row of tabs, one per page of a ViewPager, with an indicator bar,
 * a full-width underline and dividers painted over them. setViewPager requires an adapter,
 * registers the internal page listener and rebuilds the tabs through notifyDataSetChanged, which
 * makes icon tabs when the adapter is an IconTabProvider and text tabs from page titles otherwise.
 * The package-visible currentPosition and pageOffset are the state onDraw reads to place and slide
 * the indicator. scrollToChild restyles the tabs and scrolls the strip so a tab sits near the left
 * edge. Only currentPosition survives a save and restore of instance state.
 */
package com.peltafen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import com.peltafen.base.base.FontLoader;
import unnamed.DrawableResources;
import unnamed.Dimens;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StyleableResources;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Must be set through setViewPager before notifyDataSetChanged or updateTabStyles run, since
     * both dereference it and its adapter.
     */
    ViewPager viewPager;

    /**
     * Number of tabs built by the last notifyDataSetChanged; zero makes onDraw and scrollToChild
     * return early.
     */
    private int tabCount;

    /**
     * Created once per strip and registered on the pager in setViewPager.
     */
    private final TabPageChangeListener2 internalPageListener = new TabPageChangeListener2(this);

    /**
     * Index of the tab the indicator starts from; onDraw reads it as a child index, so it must
     * stay below tabCount once tabs exist.
     */
    int currentPosition = 0;

    /**
     * Fraction of the way toward the next tab; onDraw blends only when it is above 0 and
     * currentPosition is not the last tab.
     */
    float pageOffset = 0.0f;

    private boolean shouldExpand = false;
    private boolean textAllCaps = true;

    /**
     * Starts as 52 and is turned into pixels in the constructor; scrollToChild subtracts it so a
     * scrolled-to tab stops that far from the left edge.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 3;
    private int underlineHeight = 1;
    private int dividerPadding = 4;
    private int tabPaddingLeftRight = 16;
    private int dividerWidth = 0;

    /**
     * Last value given to scrollTo, used to skip repeated scrolls to the same place.
     */
    private int lastScrollX = 0;

    private int tabBackgroundResId = DrawableResources.transperent;

    private int dividerColor;
    private int indicatorColor;
    private int underlineColor;

    private final int[] textAttrs;

    private Paint rectPaint;
    private Paint dividerPaint;

    /**
     * With zero width, weight 1 and a weight sum of tabCount, each tab gets an equal share of the
     * container; these objects are shared by every tab that uses them.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;
    /**
     * Used in place of the defaults when shouldExpand is true: each tab starts from its wrapped
     * width and then takes weighted extra space.
     */
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    public ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Holds the listener that setOnClickListener receives; it is not passed to the superclass, so
     * the view does not call it on clicks of its own.
     */
    public OnClickListener clickListener;
    private Locale locale;

    /**
     * Only child of the scroll view; tabs are inserted at their page index, so child i is page i.
     */
    LinearLayout tabsContainer;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Color defaults are set first so the styled attributes read below fall back to them.
        dividerColor = ContextCompat.getColor(context, ColorResources.gray_light);
        indicatorColor = ContextCompat.getColor(context, ColorResources.white_full);
        underlineColor = ContextCompat.getColor(context, ColorResources.gray_light);

        int textSize;
        textSize = (int) context.getResources().getDimension(Dimens.font_subhead);
        textAttrs = new int[]{textSize, android.R.attr.textColor};

        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // and turning off willNotDraw lets onDraw run for this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabsContainer.setGravity(Gravity.CENTER);
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Values are treated as sp; with a scaledDensity of 2.0, 52 becomes 104 px, and the int
        // cast truncates any fraction.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dividerWidth, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, textAttrs);

        a.recycle();

        // Read after the unit conversion, so attribute values given in XML replace the converted
        // defaults.
        a = context.obtainStyledAttributes(attrs, StyleableResources.PagerSlidingTabStrip);


        indicatorColor = a.getColor(StyleableResources.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(StyleableResources.PagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(StyleableResources.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(StyleableResources.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(StyleableResources.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(StyleableResources.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(StyleableResources.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        tabBackgroundResId = a.getResourceId(StyleableResources.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(StyleableResources.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(StyleableResources.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        textAllCaps = a.getBoolean(StyleableResources.PagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        a.recycle();

        // Both paints are made once and reused on every draw; onDraw changes rectPaint's color
        // between the indicator and the underline.
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    /**
     * The field is assigned before the adapter check, so a call that throws IllegalStateException
     * still leaves the pager stored.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager.setOnPageChangeListener(internalPageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so any style or padding change made to old tab views is
        // lost.
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        tabsContainer.setWeightSum(tabCount);
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else {
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                // A null page title throws NullPointerException at toString.
                addTextTab(i, title.toString());
            }
        }

        updateTabStyles();

        // Each call adds another LayoutListener to the view tree observer.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setTextColor(ContextCompat.getColor(getContext(), ColorResources.gray_light));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.font_body_two));
        addTab(position, tab);
    }

    private void addIconTab(final int position, int resId) {
        ImageButton tab = new ImageButton(getContext());
        tab.setImageResource(resId);
        addTab(position, tab);
    }

    /**
     * Tabs that are not TextViews, such as icon tabs, get only the background in updateTabStyles.
     */
    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        // Each tab's click listener is bound to the fixed position given here.
        tab.setOnClickListener(new TabClickListener2(this, position));
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        // addView applies the shared layout params chosen by shouldExpand, so a later
        // setShouldExpand reaches only tabs built by the next rebuild.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    /**
     * The selected tab is taken from the pager's current item, not from currentPosition; it gets
     * the indicator color in bold, others gray in the default typeface.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTypeface(FontLoader.robotoTypeface);
                tab.setTextColor(ContextCompat.getColor(getContext(), ColorResources.gray_light));
                if (i == viewPager.getCurrentItem()) {
                    tab.setTextColor(getIndicatorColor());
                    tab.setTypeface(null, Typeface.BOLD);
                } else {
                    tab.setTextColor(ContextCompat.getColor(getContext(), ColorResources.gray_light));
                    tab.setTypeface(Typeface.DEFAULT);
                }
            }
        }

    }

    /**
     * Restyles before the empty check; position must be a valid tab index or getChildAt returns
     * null.
     */
    final void scrollToChild(int position, int offset) {
        updateTabStyles();
        if (tabCount == 0) {
            return;
        }

        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The offset is skipped only at the very start, so tab 0 with no offset stays flush left;
        // for a tab at left 300 with offset 40 and scrollOffset 104 the target is 236.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit mode and an empty strip draw only what the superclass draws.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line

        rectPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (pageOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            // Linear blend toward the next tab: current 0..200, next 200..400 and pageOffset 0.25
            // give an indicator from 50 to 250.
            lineLeft = nextTabLeft * pageOffset + (1.0f - pageOffset) * lineLeft;
            lineRight = nextTabRight * pageOffset + (1.0f - pageOffset) * lineRight;
        }

        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // draw underline

        rectPaint.setColor(underlineColor);
        // The underline spans the whole container width, not just the visible area.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // draw divider

        dividerPaint.setColor(dividerColor);
        // A divider is drawn at the right edge of every tab except the last, inset by
        // dividerPadding at top and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * requestLayout alone does not change existing tabs; their params were fixed when addTab added
     * them.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean isShouldExpand() {
        return shouldExpand;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    /**
     * No redraw here; the background is applied at the next updateTabStyles, which scrollToChild
     * and notifyDataSetChanged call.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
    }

    public int getTabBackground() {
        return tabBackgroundResId;
    }

    /**
     * Padding is set in addTab and updateTabStyles does not touch it, so the new value reaches
     * tabs built by the next notifyDataSetChanged.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not this type throws ClassCastException at the cast; only
        // currentPosition is restored, pageOffset keeps its value.
        PagerSlidingTabStrip$SavedState savedState = (PagerSlidingTabStrip$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        PagerSlidingTabStrip$SavedState savedState = new PagerSlidingTabStrip$SavedState(superState);
        savedState.scrollPosition = currentPosition;
        return savedState;
    }
}
