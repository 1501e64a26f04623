/*
 * Edit text that uses FontLoader's Roboto typeface and keeps its own list of the text watchers
 * added to it, so removeAllWatchers can unregister every one at once. Both adding methods register
 * the watcher with the platform and with the list. A watcher that also implements
 * OnEditorActionListener becomes the editor action listener as well.
 */
package com.peltafen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.peltafen.base.base.FontLoader;

import java.util.ArrayList;

/**
 * EditText with custom font
 *
 */
public class ExtendedEditText extends AppCompatEditText {
    /**
     * Stays null until the first watcher is added, and removeAllWatchers resets it to null.
     */
    private ArrayList<TextWatcher> textWatchers = null;

    public ExtendedEditText(Context context) {
        super(context);
        init(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.setTypeface(FontLoader.robotoTypeface);
    }

    /**
     * Set max length for this edit text
     *
     * @param length max length
     */
    public void setMaxLength(int length) {
        // Replaces any filters already set with a single length filter.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);

        if (watcher instanceof OnEditorActionListener) {
            // Only one editor action listener is held, so each such watcher replaces the one
            // before it.
            setOnEditorActionListener((OnEditorActionListener) watcher);
        }
    }

    public void addWatcher(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);

        if (watcher instanceof OnEditorActionListener) {
            setOnEditorActionListener((OnEditorActionListener) watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            int index = textWatchers.indexOf(watcher);
            if (index >= 0) {
                // Removes only the first matching entry, so a watcher added twice keeps its second
                // entry in the list.
                textWatchers.remove(index);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    /**
     * Remove all text watchers in this edit text
     */
    public void removeAllWatchers() {
        if (textWatchers != null) {
            for (TextWatcher watcher : textWatchers) {
                // Each list entry is unregistered once, so a duplicate watcher is removed as many
                // times as it was added.
                super.removeTextChangedListener(watcher);
            }
            textWatchers.clear();
            textWatchers = null;
        }
    }

    public <T> void setTextValue(T text) {
        // An Integer is taken as a string resource id; any other value is shown through toString,
        // and null throws a NullPointerException.
        if (text instanceof Integer) {
            setText(((Integer) text).intValue());
        } else {
            setText(text.toString());
        }
    }
}
