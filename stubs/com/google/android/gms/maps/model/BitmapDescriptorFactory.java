/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes BitmapDescriptors from bitmaps and drawable resources. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
