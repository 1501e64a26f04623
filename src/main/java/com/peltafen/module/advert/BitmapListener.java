/*
 * Receives each BitmapLoadTask result on the main thread; null means the load failed.
 */
package com.peltafen.module.advert;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
