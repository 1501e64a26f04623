/*
 * Priority level for alerts; a lower ordinal means higher priority.
 */
package com.peltafen.widget.alert;

public interface AlertPriority {
    public abstract int ordinal();
}
