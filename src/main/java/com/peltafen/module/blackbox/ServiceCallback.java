/*
 * Calls BlackBoxService makes on its connection: handleIntent on creation, onUiEvent,
 * onRestartIntent, sendCommand, and disconnect on destroy.
 */
package com.peltafen.module.blackbox;

import android.content.Intent;

import unnamed.BaseRequest;
import unnamed.CommandEvent;

public interface ServiceCallback {

    int handleIntent(Intent intent);

    void onUiEvent(CommandEvent event);

    void onRestartIntent(Intent intent);

    void onStateChanged(int state, Object message);

    void disconnect();

    void sendCommand(BaseRequest command);
}
