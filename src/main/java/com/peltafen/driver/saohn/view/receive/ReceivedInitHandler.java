/*
 * Call-enabled state whose update ignores its argument and binds the phone number on the fragment
 * it was built with.
 */
package com.peltafen.driver.saohn.view.receive;

import com.peltafen.sdriver.main.receive.CallEnabledState;

/**
 * Contact button initializer
 */
class ReceivedInitHandler extends CallEnabledState {
    final ReceivedFragment fragment4;

    ReceivedInitHandler(ReceivedFragment fragment4) {
        super(fragment4);
        this.fragment4 = fragment4;
    }

    @Override
    public void update(com.peltafen.sdriver.main.receive.ReceivedFragment fragment) {
        fragment4.bindPhoneNumber();
    }
}
