/*
 * Passes a list item click, with its parent, view, position and id, to
 * TextToSpeechFragment.onItemClicked along with the fragment captured by create. The constructor
 * is private, so create is the only way to build one.
 */
package com.peltafen.zdebug;

import android.view.View;
import android.widget.AdapterView;

final class TextToSpeechItemClickListener implements AdapterView.OnItemClickListener {
  private final TextToSpeechFragment fragment;

  private TextToSpeechItemClickListener(TextToSpeechFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(TextToSpeechFragment fragment) {
    return new TextToSpeechItemClickListener(fragment);
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    TextToSpeechFragment.onItemClicked(this.fragment, parent, view, position, id);
  }
}
