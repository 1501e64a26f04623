/*
 * Click handler that passes the clicked view's resource id to the fragment's onIndexChanged, so
 * one instance can serve several views.
 */
package com.peltafen.zdebug.calcmoney;

import android.view.View;

class LoadLogFileIdClickListener implements View.OnClickListener {
    final LoadLogFileFragment fragment;

    LoadLogFileIdClickListener(LoadLogFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onIndexChanged(view.getId());
    }
}
