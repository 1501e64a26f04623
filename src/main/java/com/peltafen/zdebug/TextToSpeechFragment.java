/*
 * Debug screen for trying text to speech: the user types or picks text, and the confirm button
 * speaks it through the activity's speaker when both the ENABLE_SETTING_TEXT_TO_SPEECH config flag
 * and the user preference allow it. The list under the input shows the acronym table loaded from
 * storage, and tapping a row either speaks a plain string or appends an acronym's short word to
 * the input. A second button starts a TextLoadTask. All views and listeners are wired in
 * initViews, which relies on mainActivity already being set in onViewAttached.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ImageEditTextLayout;

import java.util.List;

import unnamed.AcronymEntry;
import unnamed.AcronymTable;
import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class TextToSpeechFragment extends AbstractFragment implements BackPressHandler {
    MainActivity mainActivity;
    ImageEditTextLayout inputLayout;
    ListView listView;
    private List<AcronymEntry> items;

    public static TextToSpeechFragment newInstance() {
        Bundle bundle = newArguments(StringResourceIds.setting_title, LayoutIds.setting_text_to_speech_fragment);
        TextToSpeechFragment fragment = new TextToSpeechFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        // Stores the activity before initViews reads it for the background color, the acronym list
        // and toasts.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        inputLayout = (ImageEditTextLayout) view.findViewById(ViewIdConstants.old_password);
        inputLayout.hideValueImage();
        inputLayout.getValueImage().setOnClickListener(new TextToSpeechClearClickListener(this));
        inputLayout.addTextWatcher(new TextToSpeechTextWatcher(this));
        inputLayout.setEditorActionListener(new TextToSpeechEditorActionListener(this));
        inputLayout.getEditText().setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.full_transperent));

        listView = (ListView) view.findViewById(ViewIdConstants.lst_value);

        items = AcronymTable.loadAcronyms(mainActivity);
        ListAdapter programListAdapter = new TextToSpeechConfigAdapter(this, mainActivity, items);
        listView.setAdapter(programListAdapter);
        listView.setOnItemClickListener(TextToSpeechItemClickListener.create(this));

        view.findViewById(ViewIdConstants.change_password_confirm).setOnClickListener(TextToSpeechPlayClickListener.create(this));

        view.findViewById(ViewIdConstants.change_password_load_file).setOnClickListener(TextToSpeechStopClickListener.create(this));
    }

    // A text item replaces the input and is spoken at once; an acronym entry is appended to the input.
    static void onItemClicked(TextToSpeechFragment fragment, AdapterView parent, View itemView, int position, long id) {
        if (parent.getItemAtPosition(position) instanceof String) {
            fragment.inputLayout.getEditText().setText((String) parent.getItemAtPosition(position));
            fragment.convertText();
        } else {
            // Any item that is not a String is cast to AcronymEntry, so a row of another type
            // would throw ClassCastException.
            AcronymEntry entry = (AcronymEntry) parent.getItemAtPosition(position);
            fragment.inputLayout.getEditText().append(" " + entry.shortWord);
            // Puts the cursor at the end of the text so typing continues after the appended word.
            fragment.inputLayout.getEditText().setSelection(fragment.inputLayout.getText().length());
        }
    }

    static void onConfirmClicked(TextToSpeechFragment fragment, View view) {
        fragment.convertText();
    }

    static void onLoadFileClicked(TextToSpeechFragment fragment, View view) {
        fragment.startSpeech();
    }

    /**
     * Checks run in order: blank input after trimming, then the config flag and the preference,
     * and only then is the trimmed text spoken. Example: input of three spaces trims to empty and
     * shows the input prompt without touching the speaker.
     */
    final void convertText() {
        if (inputLayout.getText().trim().isEmpty()) {
            ToastUtils.showSimple(mainActivity, StringResourceIds.setting_text2sp_input_text_confirm);
            return;
        }

        if (!AppConfig.getBoolean("ENABLE_SETTING_TEXT_TO_SPEECH") || !AppPrefs.isEnableTextToSpeech()) {
            ToastUtils.showSimple(mainActivity, getString(StringResourceIds.setting_text2sp_not_allow_permission));
            return;
        }

        // With no speaker nothing happens and no toast is shown; a false result from speak shows
        // the failure toast.
        if(mainActivity.getSpeaker() != null) {
            boolean speaking = mainActivity.getSpeaker().speak(inputLayout.getText().trim());
            if(!speaking) {
                ToastUtils.showSimple(mainActivity, getString(StringResourceIds.setting_text2sp_convert_text_faild));
            }
        }
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }

    /**
     * Builds a new TextLoadTask on each call and executes it; reached from the second button
     * through onLoadFileClicked.
     */
    final void startSpeech() {
        TextLoadTask textLoadTask = new TextLoadTask(this);
        textLoadTask.execute();
    }
}
