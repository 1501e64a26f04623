/*
 * Plain data holder filled by index-based property reading. Each PropertyField index fixes the
 * field's place in the wire order, so changing an index breaks reading synced data.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * A named place or zone of the company (synced, kept in {@link LandmarkTable}): a point with a
 * radius, or a polygon given as an encoded point list.
 * Wire form (DriverSync): 0 int id, 1 String code, 2 String name, 3 String address, 4 LatLng
 * location, 5 int radius, 6 String polygon, 7 String parentId, 8 String params.
 */
public class Landmark {
	@PropertyField(index = 0)
	public int id;

	@PropertyField(index = 1)
	public String code;

	@PropertyField(index = 2)
	public String name;

	@PropertyField(index = 3)
	public String address;

	@PropertyField(index = 4)
	public LatLng location;

	@PropertyField(index = 5)
	public int radius;

	@PropertyField(index = 6)
	public String polygon;

	@PropertyField(index = 7)
	public String parentId;

	@PropertyField(index = 8)
	public String params;

	/**
	 * Has no PropertyField index, so it is not part of the wire form and synced data never carries
	 * it.
	 */
	public int active;
}
