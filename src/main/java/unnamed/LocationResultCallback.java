/*
 * Receives the position a wait ends with, or null if none arrived.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface LocationResultCallback
{
    public void onLocationReceived(LatLng latLng);
}
