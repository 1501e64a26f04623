/*
 * LinearLayout subclass with no behaviour of its own. It gives text buttons a distinct type to
 * declare in layouts and offers the two standard constructors for code and XML.
 */
package com.peltafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout used as a text button; its children (the text) are declared in the layout file.
 */
public class ButtonTextLayout extends LinearLayout {

    public ButtonTextLayout(Context context) {
        super(context);
    }

    public ButtonTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
