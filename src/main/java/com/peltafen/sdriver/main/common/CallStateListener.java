/*
 * Tracks telephony call state and reports back when the phone returns to idle. startListening must
 * be called with a Context to register this listener with the TelephonyManager. After that,
 * onCallStateChanged records each new state, which getCallState exposes, and on CALL_STATE_IDLE it
 * hands the public phoneNumber field to the callback.
 */
package com.peltafen.sdriver.main.common;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import unnamed.ResultCallback;

public class CallStateListener extends PhoneStateListener {
    public String phoneNumber = null;
    private int callState;
    private ResultCallback<String> callback;

    public CallStateListener(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public void startListening(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public int getCallState() {
        return callState;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Stored before the switch, so getCallState reflects every state and not only idle.
        callState = state;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (callback != null) {
                    callback.onResult(phoneNumber);
                }
                break;
        }
    }
}
