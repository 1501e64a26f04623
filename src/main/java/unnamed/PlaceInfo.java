/*
 * Records a map location with its address, a long time value, a title and a memo under
 * PropertyField indexes 0 to 4.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class PlaceInfo {
	
	@PropertyField(index = 0)
	public LatLng location;
	
	@PropertyField(index = 1)
	public String address;
	
	@PropertyField(index = 2)
	public long time;
	
	@PropertyField(index = 3)
	public String title;
	
	@PropertyField(index = 4)
	public String memo;
	
}
