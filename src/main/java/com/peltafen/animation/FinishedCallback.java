/*
 * Single-method callback that the slide and rotate helpers call when their animation ends.
 */
package com.peltafen.animation;

public interface FinishedCallback {
    void finish();
}
