/*
 * Text view that applies FontLoader's Roboto typeface when constructed and adds helpers for style,
 * caps, text and size. When built from XML it reads android:textStyle itself, and only plain bold
 * or plain italic triggers a style helper. bold|italic, value 3, matches neither, so it keeps the
 * regular typeface.
 */
package com.peltafen.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.peltafen.base.base.FontLoader;

public class ExtendedTextView extends AppCompatTextView {
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public ExtendedTextView(Context context) {
        super(context);
        initFont();
    }

    public ExtendedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();

        // Any failure while reading the attribute is ignored, which leaves the regular typeface in
        // place.
        try {
            if (attrs != null) {
                int styleIndex = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", Typeface.NORMAL);
                if (styleIndex == Typeface.BOLD) {
                    setBoldStyle();
                } else if (styleIndex == Typeface.ITALIC) {
                    setItalicStyle();
                }
            }
        } catch (Exception e) {
        }
    }

    public void initFont() {
        setTypeface(FontLoader.robotoTypeface);
    }

    @Override
    public void setSingleLine() {
        // Single-line mode stays off; the text is instead limited to one line with an ellipsis at
        // its end. The this.setSingleLine(false) call goes to the boolean overload, not back into
        // this method.
        super.setSingleLine(false);
        this.setSingleLine(false);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setLines(1);
    }

    public void setBoldStyle() {
        // A null typeface with a style makes TextView use the platform default family in that
        // style, replacing the Roboto typeface; setRegularFont brings Roboto back.
        this.setTypeface(null, Typeface.BOLD);
    }

    public void setRegularFont() {
        this.setTypeface(FontLoader.robotoTypeface);
    }

    public void setItalicStyle() {
        this.setTypeface(null, Typeface.ITALIC);
    }

    /**
     * Disable allCaps
     */
    public void disableAllCaps() {
        // Clearing the transformation method removes the all-caps transformation along with any
        // other transformation.
        this.setTransformationMethod(null);
    }

    /**
     * Set text value
     * @param text the text
     * @param <T> String or String res id
     */
    public <T> void setTextValue(T text) {
        // Null is ignored, and an Integer is taken as a string resource id.
        if (text != null) {
            if (text instanceof Integer) {
                this.setText(((Integer) text).intValue());
            } else {
                this.setText(text.toString());
            }
        }
    }

    /**
     *
     * @param context the context
     * @param resourceId dimen res id
     */
    public void setTextSizeRes(Context context, @DimenRes int resourceId) {
        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(resourceId));
    }
}
