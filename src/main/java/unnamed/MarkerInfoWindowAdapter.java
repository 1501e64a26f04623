/*
 * Builds Google Maps info windows from the MapPoint text stored in a marker's snippet.
 * getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents for the
 * inner view. Only snippets whose code is TYPE_START or TYPE_END get a view showing the point's
 * label; any other code, an unparsable snippet, or a null marker returns null. Clicking the info
 * window does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltafen.base.map.MapPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.peltafen.driver.resources.R;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

    private Activity activity;

    public MarkerInfoWindowAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (marker != null) {
            // MapPoint.parse reads back the text that MapRouteMarkers wrote through
            // MapPoint.toString().
            MapPoint snippet = MapPoint.parse(marker.getSnippet());
            if (snippet != null) {
                View infoView = null;
                // Codes other than TYPE_START and TYPE_END, such as TYPE_CURRENT, leave infoView
                // null.
                switch (snippet.code) {
                    case MapRouteMarkers.TYPE_START:
                        infoView = createInfoViewForType1(snippet);
                        break;
                    case MapRouteMarkers.TYPE_END:
                        infoView = createInfoViewForType2(snippet);
                        break;
                }
                return infoView;
            }
        }
        return null;
    }

    public View createInfoViewForType1(MapPoint snippet) {
        View infoView;
        infoView = LinearLayout.inflate(activity, R.layout.marker_infowindow_custom, null);
        ((TextView) infoView.findViewById(R.id.txt_snippet_marker)).setText(snippet.label);
        return infoView;
    }

    public View createInfoViewForType2(MapPoint snippet) {
        View infoView;
        infoView = LinearLayout.inflate(activity, R.layout.marker_infowindow_custom, null);
        ((TextView) infoView.findViewById(R.id.txt_snippet_marker)).setText(snippet.label);
        return infoView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }
}
