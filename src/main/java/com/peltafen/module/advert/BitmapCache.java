package com.peltafen.module.advert;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU cache measured in kilobytes; maxSize must use the same unit.
 */
class BitmapCache extends LruCache<String, Bitmap> {
    final AdvertisementActivity activity;

    BitmapCache(AdvertisementActivity activity,
                int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return sizeOfBitmap(key, bitmap);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap){
        // Example: a 1920x1080 ARGB_8888 bitmap is 8294400 bytes, or 8100 KB.
        return bitmap.getByteCount() / 1024;
    }
}
