/*
 * Single-method callback with no arguments and no result. ErrorView keeps one as the retry action
 * its button runs.
 */
package com.peltafen.widget;

/**
 * An action without arguments, such as a retry.
 */
public interface ActionCallback {
    void onAction();
}
