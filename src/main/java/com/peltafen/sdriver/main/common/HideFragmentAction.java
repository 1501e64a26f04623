/*
 * FragmentHost that does not display the fragment; it calls the fragment's setValue with code 80
 * and a null value. The owning TripStatus is kept in a field.
 */
package com.peltafen.sdriver.main.common;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.FragmentHost;

class HideFragmentAction implements FragmentHost {

    final TripStatus owner;

    HideFragmentAction(TripStatus owner) {
        this.owner = owner;
    }

    @Override
    public <T> void showFragment(AbstractFragment fragment) {
        fragment.setValue(80, null);
    }


}
