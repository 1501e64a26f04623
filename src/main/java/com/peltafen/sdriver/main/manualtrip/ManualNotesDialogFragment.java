/*
 * Dialog for editing the trip note. newInstance stores the current note and a click callback, and
 * setupContent pre-fills the input with the note. The confirm button or the keyboard's Done action
 * closes the dialog and hands the trimmed text to the callback as the clicked view's tag, while
 * cancel only closes it.
 */
package com.peltafen.sdriver.main.manualtrip;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ButtonTextLayout;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ManualNotesDialogFragment extends AbstractDialogFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private MainActivity activity;

    private String note;
    private View.OnClickListener callback;

    private EditText noteInput;
    private ButtonTextLayout confirmButton;

    public static ManualNotesDialogFragment newInstance(String note, View.OnClickListener callback) {
        ManualNotesDialogFragment fragment = new ManualNotesDialogFragment();
        fragment.setArguments(createArguments(StringResourceIds.manual_trip_note_label, LayoutIds.manual_trip_note));

        // The note and callback are kept in plain fields rather than in the argument bundle that
        // setArguments receives.
        fragment.note = note;
        fragment.callback = callback;

        return fragment;
    }

    @Override
    public void onContentReady(View view) {
        activity = (MainActivity) getActivity();
        activity.closeDrawer();
    }

    @Override
    protected void setupContent(View view) {

        noteInput = (EditText) view.findViewById(ViewIdConstants.book_confirm_note_description);
        noteInput.setOnEditorActionListener(this);
        if (!TextUtils.isEmpty(note)) {
            noteInput.setText(note);
            // Placing the selection at note.length() puts the cursor after the last character,
            // e.g. "abc" gives position 3, so typing continues the note.
            noteInput.setSelection(note.length());
        }

        ((ButtonTextLayout) view.findViewById(ViewIdConstants.book_note_cancel_button)).setOnClickListener(this);
        confirmButton = (ButtonTextLayout) view.findViewById(ViewIdConstants.book_note_confirm_button);
        confirmButton.setOnClickListener(this);
    }

    public void setCallback(View.OnClickListener callback) {
        this.callback = callback;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        // Any view other than the cancel button counts as confirm, including confirmButton passed
        // in from onEditorAction.
        if (v.getId() == ViewIdConstants.book_note_cancel_button) {
            onBackPressed();
        } else {
            onBackPressed();
            if (callback != null) {
                // The dialog is closed before the callback runs, and the text travels in the
                // view's tag, trimmed, so " late pickup " arrives as "late pickup".
                v.setTag(noteInput.getText().toString().trim());
                callback.onClick(v);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The keyboard is hidden for every editor action, but only IME_ACTION_DONE confirms;
        // returning false leaves the event to the editor's default handling.
        UiUtils.hideSoftKeyboard(activity);

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(confirmButton);
        }

        return false;
    }
}
