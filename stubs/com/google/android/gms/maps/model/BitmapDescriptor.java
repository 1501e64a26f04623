/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: holds what it was made from, a bitmap or a drawable resource id (0 if none).
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Stand-in accessor: the bitmap this was made from, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in accessor: the drawable resource id this was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
