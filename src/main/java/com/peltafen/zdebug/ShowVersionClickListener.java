/*
 * Forwards a click to ShowVersionDataFragment.onResetClicked, passing the fragment given to create
 * and the clicked view. The private constructor leaves create as the only way to build one.
 */
package com.peltafen.zdebug;

import android.view.View;

final class ShowVersionClickListener implements View.OnClickListener {
    private final ShowVersionDataFragment fragment;

    private ShowVersionClickListener(ShowVersionDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShowVersionDataFragment fragment) {
        return new ShowVersionClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        ShowVersionDataFragment.onResetClicked(this.fragment, view);
    }
}
