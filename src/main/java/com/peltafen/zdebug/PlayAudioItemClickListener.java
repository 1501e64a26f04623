package com.peltafen.zdebug;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forwards item clicks, along with the ListView captured at creation, to
 * PlayAudioFragment.onSoundClicked.
 */
final class PlayAudioItemClickListener implements AdapterView.OnItemClickListener {
    private final PlayAudioFragment playAudioFragment;
    private final ListView listView;

    private PlayAudioItemClickListener(PlayAudioFragment fragmentArg, ListView listViewArg) {
        playAudioFragment = fragmentArg;
        listView = listViewArg;
    }

    public static AdapterView.OnItemClickListener create(PlayAudioFragment fragmentArg, ListView listViewArg) {
        return new PlayAudioItemClickListener(fragmentArg, listViewArg);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Passes the captured list together with the click's parent and position.
        playAudioFragment.onSoundClicked(listView, parent, position);
    }
}
