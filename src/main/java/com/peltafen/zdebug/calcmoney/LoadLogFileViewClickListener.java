/*
 * Click handler that opens the fragment's to-date picker through the static showToDatePicker. It
 * passes both the clicked view and the text view captured at creation, and the captured text view
 * need not be the clicked one.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

import com.peltafen.widget.ExtendedTextView;

final class LoadLogFileViewClickListener implements View.OnClickListener {
    private final LoadLogFileFragment fragment;
    private final ExtendedTextView textView;

    private LoadLogFileViewClickListener(LoadLogFileFragment fragment, ExtendedTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    public static View.OnClickListener create(LoadLogFileFragment fragment, ExtendedTextView textView) {
        return new LoadLogFileViewClickListener(fragment, textView);
    }

    @Override
    public final void onClick(View v) {
        LoadLogFileFragment.showToDatePicker(this.fragment, this.textView, v);
    }
}
