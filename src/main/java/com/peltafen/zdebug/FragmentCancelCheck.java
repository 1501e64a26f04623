/*
 * Command listener for the create-trip screen whose isReady becomes true once the fragment is no
 * longer added to its activity; command results are ignored.
 */
package com.peltafen.zdebug;

import unnamed.BaseCommand;
import unnamed.CommandListener;

class FragmentCancelCheck implements CommandListener {
    final CreateTripFragment fragment;

    FragmentCancelCheck(CreateTripFragment createTripFragment) {
        this.fragment = createTripFragment;
    }

    @Override
    public boolean isReady() {
        return !fragment.isAdded();
    }

    @Override
    public void notifyResult(BaseCommand command) {

    }
}
