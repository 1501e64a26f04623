/*
 * Lists a fixed set of raw sound resources and, when one is tapped, plays it repeatedly through a
 * Handler-driven repeat task, optionally with vibration. onViewAttached resolves the sound names
 * to resource ids, and initViews wires the interval field, count text, vibration checkbox and
 * list. onSoundClicked tracks the highlighted selection, then hands off to playSound. At most one
 * Handler holds the pending task: starting a new sound or detaching removes everything queued on
 * it.
 */
package com.peltafen.zdebug;

import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class PlayAudioFragment extends AbstractFragment implements BackPressHandler {

    MainActivity activity;
    DebugEntry selectedSound;
    /**
     * Replaced on every playSound call and cleared in onDetach; null means nothing is scheduled.
     */
    Handler handler;
    EditText timeInput;
    /**
     * Reset to 0 each time a new sound starts.
     */
    int playCount;
    private final int repeatCount = 4;
    List<DebugEntry> sounds;
    long[] vibratePattern;
    TextView countText;
    boolean allowVibrator;

    public PlayAudioFragment() {
        playCount = 0;
        // Passed to the repeat task only when vibration is allowed; otherwise the task receives
        // null.
        vibratePattern = new long[]{0L, 3000L};
        allowVibrator = false;

    }

    public static PlayAudioFragment newInstance() {
        PlayAudioFragment fragment = new PlayAudioFragment();
        fragment.setArguments(newArguments(StringResourceIds.zdebug_play_audio_title, LayoutIds.zdebug_listview_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (MainActivity) getActivity();
        this.loadSounds();
    }

    @Override
    public void initViews(View view) {
        this.timeInput = (EditText) view.findViewById(ViewIdConstants.zdebug_sound_time);
        this.countText = (TextView) view.findViewById(ViewIdConstants.zdebug_sound_count);
        AppCompatCheckBox vibratorBox = (AppCompatCheckBox) view.findViewById(ViewIdConstants.zdebug_sound_allow_vibrator);
        // The listener keeps allowVibrator in step with later toggles, and the next line copies
        // the initial checked state so the field matches the box from the start.
        vibratorBox.setOnCheckedChangeListener((buttonView, isChecked) -> allowVibrator = isChecked);
        this.allowVibrator = vibratorBox.isChecked();
        ListView listView = (ListView) view.findViewById(ViewIdConstants.lst_value);
        listView.setAdapter(new PlayAudioAdapter(this));
        listView.setOnItemClickListener(PlayAudioItemClickListener.create(this, listView));
    }

    /**
     * Selects the tapped sound and plays it repeatedly.
     */
    final void onSoundClicked(ListView listView, AdapterView<?> parent, int position) {
            DebugEntry itemAtPosition = (DebugEntry) parent.getItemAtPosition(position);
            // Sounds are compared by resource id, so tapping the sound that is already selected
            // does nothing and does not restart playback. A different id moves the highlight and
            // starts playback over.
            if (selectedSound == null || itemAtPosition.value != selectedSound.value) {
                if (selectedSound != null) {
                    selectedSound.highlighted = false;
                    selectedSound = null;
                }
                selectedSound = itemAtPosition;
                selectedSound.highlighted = true;
                ((PlayAudioAdapter) listView.getAdapter()).notifyDataSetChanged();
                // The interval comes from free text via CollectionUtils.toInt, so its handling of empty
                // or non-numeric input decides the delay used.
                playSound(CollectionUtils.safeParseInt(timeInput.getText().toString()), allowVibrator ? vibratePattern : null, itemAtPosition.value);
            }
    }

    // Cancels any pending playback and starts the repeat task after one second
    private void playSound(final int intervalMs, final long[] vibratePattern, final int soundResId) {
        // intervalMs is whatever the parse of the text field returned; the task is posted with it
        // unchanged, one second after this call.
        this.playCount = 0;
        if (handler != null) {
            // A null token removes every callback and message on the old handler, so the previous
            // sound's pending task cannot fire after the switch.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = new Handler();

        handler.postDelayed(new PlayAudioRepeatTask(this, intervalMs, vibratePattern, soundResId), 1000L);
    }

    private void loadSounds() {
        this.sounds = new ArrayList<>();

        String[] names = {"beep", "chuyen_trang_thai", "disconnect_bb", "disconnect_net", "nhan_cuoc_thanh_cong", "nhan_cuoc_that_bai", "notification_sound", "staxi_dispatched", "staxi_ringtone", "tong_dai_da_moi_khach", "yeu_cau_lai_xe_di_chuyen_don_khach"};

        // The bound 11 matches the length of names. getIdentifier returns 0 for a name with no raw
        // resource, and that 0 is stored as the entry's value.
        for (int i = 0; i < 11; i++) {
            String name = names[i];
            this.sounds.add(new DebugEntry(this, name, activity.getResources().getIdentifier(name, "raw", activity.getPackageName())));
            AppLogger.debug("Raw name: " + name);
        }
    }


    @Override
    public void onBackPressed() {
        this.activity.showFragment(DebugFragment.newInstance());
    }

    @Override
    public void onDetach() {
        // Stops any scheduled repeat before the fragment leaves its activity, so playback does not
        // go on after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDetach();
    }
}
