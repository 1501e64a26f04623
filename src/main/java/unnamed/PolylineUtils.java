/*
 * decode and encode are inverses up to rounding to 1e-5 degree. Both keep running totals, so each
 * point is stored as its change from the previous point, starting from (0, 0).
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Google's encoded polyline format (routes from the Directions service and the server): points
 * as 1e-5 degree deltas, each value zig-zag signed and written in 5-bit chunks offset by 63.
 */
public final class PolylineUtils {

    private PolylineUtils() {
    }

    public static List<LatLng> decode(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            // A one-element array acts as an out parameter, so readValue can return both the value
            // and the next index.
            int[] next = new int[1];
            index = readValue(encoded, index, next);
            // Running sums turn the deltas back into absolute values in 1e-5 degree units.
            lat += next[0];
            index = readValue(encoded, index, next);
            lng += next[0];
            points.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return points;
    }

    public static String encode(List<LatLng> points) {
        StringBuilder result = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (LatLng point : points) {
            // Rounded to the nearest 1e-5 degree: 10.123456 becomes 1012346, which decodes to
            // 10.12346.
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);
            writeValue(lat - lastLat, result);
            writeValue(lng - lastLng, result);
            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    /**
     * Reads one value starting at index into out[0]; returns the index after it.
     */
    private static int readValue(String encoded, int index, int[] out) {
        int result = 0;
        int shift = 0;
        int chunk;
        do {
            // A string that ends in the middle of a value throws StringIndexOutOfBoundsException
            // here.
            chunk = encoded.charAt(index++) - 63;
            result |= (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        // Undoes the zig-zag: even results are non-negative halves and odd ones are negative, so
        // '@' (chunk 1) decodes to -1.
        out[0] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
        return index;
    }

    private static void writeValue(long value, StringBuilder result) {
        // Zig-zag sign: 3 becomes 6 (char 'E') and -1 becomes 1 (char '@'), so small values of
        // either sign stay one character long.
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            result.append(Character.toChars((int) ((0x20 | (value & 0x1f)) + 63)));
            value >>= 5;
        }
        result.append(Character.toChars((int) (value + 63)));
    }
}
