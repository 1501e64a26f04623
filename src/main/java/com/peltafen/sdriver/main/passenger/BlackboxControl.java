/*
 * Contract for the passenger blackbox controller; by extending Writer it also receives device
 * packets.
 */
package com.peltafen.sdriver.main.passenger;

import unnamed.Writer;

public interface BlackboxControl extends Writer {
 Object handleMode(StopMode mod, Object data);

 PassengerController getPassengerState();

 boolean sendCommand(int code);

 void refresh();

 void onPause();
}
