/*
 * Minimum gaps in milliseconds for BlackBoxConnection.shouldSend; getIndex returns the ordinal, so
 * reordering constants changes the map keys.
 */
package com.peltafen.module.blackbox;

public enum ReconnectDelay {
  MAX_TIME_RESTART_CONNECT(3000),
  RESCAN_WITH_FAR_VEHICLE(1000 * 10);

  private long delayMillis;

  ReconnectDelay(long delayMillis) {
    this.delayMillis = delayMillis;
  }

  public final int getIndex() {
    return this.ordinal();
  }


  public final long getDelayMillis() {
    return this.delayMillis;
  }
}
