/*
 * Lets the keyboard's Done action save the IP, just as the button does.
 */
package com.peltafen.zdebug;

import android.view.KeyEvent;
import android.widget.TextView;

class ChangeIpEditorActionListener implements TextView.OnEditorActionListener {
  final ChangeIpFragment fragment;

  ChangeIpEditorActionListener(ChangeIpFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled = false;
    // 6 is EditorInfo.IME_ACTION_DONE
    if(actionId == 6) {
      this.fragment.saveIp();
      handled = true;
    }

    // Returning true on Done marks the action consumed; any other action falls through to the
    // editor's default handling.
    return handled;
  }
}
