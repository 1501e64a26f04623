/*
 * Converts dp and sp sizes to whole pixels and reads colors from the context's theme, returning a
 * caller-supplied default whenever an attribute is missing, has an unhandled type, or its lookup
 * throws. The named color getters all funnel into resolveThemeColor, choosing the framework
 * attribute on Lollipop and later and an AttrIds attribute before that. The TypedArray helpers
 * read an attribute's value type, or its string value with a fallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.TintTypedArray;
import android.util.TypedValue;

public class ResourceUtils {

    /**
     * Scratch value shared by every resolveThemeColor call and created on first use; each call
     * overwrites it and reads what it needs before returning.
     */
    private static TypedValue typedValue;

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at density
     * 1.5 gives 4.5, plus 0.5 is 5.0, so 5 rather than the truncated 4.
     */
    public static int dpToPx(final Context context, final int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but the sp unit also applies the user's font scale, so 10sp at
     * density 2 and font scale 1.15 gives 23.0, plus 0.5, so 23.
     */
    public static int spToPx(final Context context, final int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Resolves the attribute with references followed, keeps inline integer or color data as is,
     * and looks up string-typed values as color resources; any other type leaves defaultColor.
     */
    public static int resolveThemeColor(final Context context, final int themeAttr, final int defaultColor) {
        if (typedValue == null)
            typedValue = new TypedValue();
        try {
            final Resources.Theme theme = context.getTheme();
            int color = defaultColor;
            if (theme != null && theme.resolveAttribute(themeAttr, typedValue, true)) {
                // TYPE_FIRST_INT through TYPE_LAST_INT spans the integer, boolean and inline color
                // formats, whose value sits directly in data.
                if (typedValue.type >= TypedValue.TYPE_FIRST_INT && typedValue.type <= TypedValue.TYPE_LAST_INT)
                    color = typedValue.data;
                else if (typedValue.type == TypedValue.TYPE_STRING)
                    // the attribute points to a color resource
                    color = context.getResources().getColor(typedValue.resourceId);
            }
            return color;
        } catch (final Exception ignored) {}
        return defaultColor;
    }

    /**
     * Only yields a color when the window background attribute resolves to a color value or color
     * resource; otherwise defaultColor comes back.
     */
    public static int getWindowBackgroundColor(final Context context, final int defaultColor) {
        return resolveThemeColor(context, android.R.attr.windowBackground, defaultColor);
    }

    public static int getTextColorPrimary(final Context context, final int defaultColor) {
        return resolveThemeColor(context, android.R.attr.textColorPrimary, defaultColor);
    }

    public static int getTextColorSecondary(final Context context, final int defaultColor) {
        return resolveThemeColor(context, android.R.attr.textColorSecondary, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimary(final Context context, final int defaultColor) {
        // Before Lollipop the framework attribute is not read; the AttrIds id is resolved against
        // the same theme instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorPrimary, defaultColor)
                : resolveThemeColor(context, AttrIds.colorPrimary, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimaryDark(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorPrimaryDark, defaultColor)
                : resolveThemeColor(context, AttrIds.colorPrimaryDark, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorAccent(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorAccent, defaultColor)
                : resolveThemeColor(context, AttrIds.colorAccent, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorControlNormal, defaultColor)
                : resolveThemeColor(context, AttrIds.colorControlNormal, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorControlActivated, defaultColor)
                : resolveThemeColor(context, AttrIds.colorControlActivated, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultColor)
                : resolveThemeColor(context, AttrIds.colorControlHighlight, defaultColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorButtonNormal(final Context context, final int defaultColor) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? resolveThemeColor(context, android.R.attr.colorButtonNormal, defaultColor)
                : resolveThemeColor(context, AttrIds.colorButtonNormal, defaultColor);
    }

    /**
     * Unlike the other color getters, this one resolves the AttrIds attribute whatever the
     * platform version.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorSwitchThumbNormal(final Context context, final int defaultColor) {
        return resolveThemeColor(context, AttrIds.colorSwitchThumbNormal, defaultColor);
    }

    /**
     * Lollipop and later ask the array directly; earlier releases peek the raw value, and an
     * absent attribute gives 0, which is TypedValue.TYPE_NULL.
     */
    public static int getAttrType(final TypedArray typedArray, final int attrId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return typedArray.getType(attrId);
        final TypedValue value = typedArray.peekValue(attrId);
        return value == null ? 0 : value.type;
    }

    /**
     * A null from getString, such as for an absent attribute, is replaced by defaultValue.
     */
    public static CharSequence getStringOrDefault(final TypedArray typedArray,
                                                  final int attrId, final CharSequence defaultValue) {
        final String value = typedArray.getString(attrId);
        return value != null ? value : defaultValue;
    }

    /**
     * Same fallback for the AppCompat tint-aware array.
     */
    public static CharSequence getStringOrDefault(final TintTypedArray typedArray,
                                                  final int attrId, final CharSequence defaultValue ) {
        final String value = typedArray.getString(attrId);
        return value != null ? value : defaultValue;
    }
}
