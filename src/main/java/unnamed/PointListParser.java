/*
 * Splits the text on semicolons and turns each non-blank piece into a point through the strict
 * parser.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of points written as "lat,lng;lat,lng;..." (a landmark's boundary polygon).
 */
public final class PointListParser {

    private PointListParser() {
    }

    /**
     * A malformed point throws NumberFormatException.
     */
    public static List<LatLng> parse(String text) {
        List<LatLng> points = new ArrayList<>();
        for (String point : text.split(";")) {
            // Blank pieces are skipped, so "10.1,106.2;;" gives one point and empty text gives an
            // empty list.
            if (!point.trim().isEmpty()) {
                points.add(LocationConverter.parseLatLngStrict(point.trim()));
            }
        }
        return points;
    }
}
