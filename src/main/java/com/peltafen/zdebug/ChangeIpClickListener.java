/*
 * On click, saves the IP by calling saveIp on the fragment passed to the constructor.
 */
package com.peltafen.zdebug;

import android.view.View;

class ChangeIpClickListener implements View.OnClickListener {
  final ChangeIpFragment fragment;

  ChangeIpClickListener(ChangeIpFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.saveIp();
  }
}
