/*
 * Behaves like LoadLogFileIdClickListener: it forwards the clicked view's id to onIndexChanged, so
 * the fragment can tell which view was tapped.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

class LoadLogFileIdClickRelay implements View.OnClickListener {
    final LoadLogFileFragment fragment;

    LoadLogFileIdClickRelay(LoadLogFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onIndexChanged(view.getId());
    }
}
