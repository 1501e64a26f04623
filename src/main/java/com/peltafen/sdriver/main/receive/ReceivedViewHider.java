/*
 * Hides the call button and keep-user layout of the constructor's fragment. Each view is skipped
 * when null, and the update argument is not used.
 */
package com.peltafen.sdriver.main.receive;

import android.view.View;

public class ReceivedViewHider implements FragmentUpdater {
    final ReceivedFragment fragment;

    public ReceivedViewHider(ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(ReceivedFragment receivedFragment) {
        if (fragment.callButton != null)
            fragment.callButton.setVisibility(View.GONE);

        if (fragment.keepUserLayout != null)
            fragment.keepUserLayout.setVisibility(View.GONE);
    }
}
