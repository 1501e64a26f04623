/*
 * Describes one map marker as deserialized from the server, plus the Marker drawn for it;
 * removeFromMap detaches that Marker and does nothing when none was drawn.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapMarkerInfo {

    @PropertyField
    public String markerId;

    @PropertyField(index = 1)
    public int status = -1;

    @PropertyField(index = 2)
    public int type;

    @PropertyField(index = 3)
    public LatLng position;

    public Marker marker;

    public void removeFromMap() {
        if (marker != null) marker.remove();
    }
}
