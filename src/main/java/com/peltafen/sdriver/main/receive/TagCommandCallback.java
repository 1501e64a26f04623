/*
 * Records the command picked in a command selector as the fragment's tripState, replacing any
 * earlier choice. OperatorCommandHandler reads its token for the driver-cancel dialog.
 */
package com.peltafen.sdriver.main.receive;

import com.peltafen.sdriver.main.common.command.CommandSelectListener;

import unnamed.MobileOperationCommand;

final class TagCommandCallback implements CommandSelectListener {
    private final ReceivedFragment fragment;

    private TagCommandCallback(final ReceivedFragment fragment) {
        this.fragment = fragment;
    }

    public static CommandSelectListener create(final ReceivedFragment fragment) {
        return new TagCommandCallback(fragment);
    }

    @Override
    public final void onCommandSelected(final MobileOperationCommand state) {
        this.fragment.tripState = state;
    }
}
