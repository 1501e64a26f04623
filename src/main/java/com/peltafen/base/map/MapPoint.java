/*
 * A map point: code, rank, location and optional label, kept as a semicolon-separated string. The
 * format is "code;rank;longitude;latitude;label", with longitude before latitude. parse reads that
 * form, toString writes it, and the String constructor copies the parse result.
 */
package com.peltafen.base.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * <p>
 * 	Định nghĩa Marker hiển thị trên MAP
 * </p>
 */
public class MapPoint {
	public int code = -1;//INT -> Mã điểm
	public int rank = -1;//INT -> Mã phân loại
	public LatLng location = null;//2 DOUBLE -> tọa độ
	public String label = null;//STRING-> nhãn
	/**
	 * Neither parsed nor written by toString.
	 */
	public int priority;
	public static final String SEPARATOR = ";";
	public static final String ENTRY_SEPARATOR = "#@#";

	public MapPoint() {
	}

	public MapPoint(int code, int rank, LatLng location, String label) {
		this.code = code;
		this.rank = rank;
		this.location = location;
		this.label = label;
	}

	/**
	 * Copies the parse result; an invalid string leaves the default values.
	 */
	public MapPoint(String value) {
		MapPoint parsed = parse(value);
		if (parsed != null) {
			this.code = parsed.code;
			this.rank = parsed.rank;
			this.location = parsed.location;
			this.label = parsed.label;
		}
	}

	public static MapPoint parse(String value) {
		MapPoint moiPoint = null;
		// Null or empty input returns null; any other input that fails a step below also returns
		// null, never a partial point.
		if (value != null && !"".equalsIgnoreCase(value)) {
			moiPoint = new MapPoint();
			// Example: "7;2;105.8;21.0;Home" gives code 7, rank 2, location latitude 21.0 and
			// longitude 105.8, and label Home.
			String[] tokens = value.split(SEPARATOR);
			try {
				moiPoint.code = Integer.parseInt(tokens[0]);
			} catch (NumberFormatException e) {
				moiPoint.code = -1;
				return null;
			}
			try {
				if (tokens.length <= 1) {
					return null;
				}
				moiPoint.rank = Integer.parseInt(tokens[1]);
			} catch (NumberFormatException e) {
				moiPoint.rank = -1;
				return null;
			}
			try {
				// Both coordinates are required, so "7;2" alone returns null.
				if (tokens.length <= 3) {
					return null;
				}
				double longitude = Double.parseDouble(tokens[2]);
				double latitude = Double.parseDouble(tokens[3]);
				moiPoint.location = new LatLng(latitude, longitude);
			} catch (NumberFormatException e) {
				moiPoint.location = null;
				return null;
			}
			// Only the fifth token becomes the label, so a label holding a semicolon is cut at it
			// and later tokens are dropped.
			if (tokens.length > 4) {
				moiPoint.label = tokens[4];
			} else {
				moiPoint.label = null;
			}
		}
		return moiPoint;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(code);
		sb.append(SEPARATOR);
		sb.append(rank);
		String str;
		// Without a location only "code;rank" is written, which parse rejects, so such a point
		// does not survive a round trip.
		if (location == null) {
			str = sb.toString();
		} else {
			sb.append(SEPARATOR);
			sb.append(location.longitude);
			sb.append(SEPARATOR);
			sb.append(location.latitude);
			if (label == null) {
				str = sb.toString();
			} else {
				sb.append(SEPARATOR);
				sb.append(label);
				str = sb.toString();
			}
		}
		return str;
	}
}
