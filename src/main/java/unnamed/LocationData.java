/*
 * Position is tagged as property 0; timestamp carries no PropertyField tag.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class LocationData {
	@PropertyField(index = 0)
	public LatLng position;

	public long timestamp;
}
