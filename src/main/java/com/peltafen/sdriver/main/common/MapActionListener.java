/*
 * Single callback reporting that a map action was performed.
 */
package com.peltafen.sdriver.main.common;

public interface MapActionListener {
    void onActionPerformed();
}
