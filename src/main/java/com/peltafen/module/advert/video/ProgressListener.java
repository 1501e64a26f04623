/*
 * Receives position and duration from ProgressUpdater, which caps position at duration.
 */
package com.peltafen.module.advert.video;

public interface ProgressListener {

    void onProgress(int pos, int dur);
}
