/*
 * A click listener that holds one fragment from create and passes it, along with the clicked view,
 * to the fragment's static onConfirmClick. The constructor is private, so create is the only way
 * to get an instance.
 */
package com.peltafen.zdebug;

import android.view.View;

/**
 * Forwards confirm clicks to BitStatusBlackboxFragment.onConfirmClick.
 */
final class BitStatusClickListener2 implements View.OnClickListener {
    private final BitStatusBlackboxFragment fragment;

    private BitStatusClickListener2(BitStatusBlackboxFragment fragmentArg) {
        fragment = fragmentArg;
    }

    public static View.OnClickListener create(BitStatusBlackboxFragment fragmentArg) {
        return new BitStatusClickListener2(fragmentArg);
    }

    @Override
    public final void onClick(View clickedView) {
        BitStatusBlackboxFragment.onConfirmClick(fragment, clickedView);
    }
}
