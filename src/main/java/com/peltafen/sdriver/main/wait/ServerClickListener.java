/*
 * Click listener for the server status button. It forwards the click to
 * TripWaitView.onServerClicked, which opens network settings or asks for a relogin.
 */
package com.peltafen.sdriver.main.wait;

import android.view.View;

final class ServerClickListener implements View.OnClickListener {
    private final TripWaitView presenter;

    private ServerClickListener(TripWaitView presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(TripWaitView presenter) {
        return new ServerClickListener(presenter);
    }

    @Override
    public final void onClick(View view) {
        presenter.onServerClicked(view);
    }
}
