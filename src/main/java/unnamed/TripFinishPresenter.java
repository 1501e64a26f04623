/*
 * Base trip-finish screen that does not use the map: binding shows the header and hides the map
 * area, and every other callback is left empty for subclasses. The padding controller passed to
 * bindFinishView is not used here.
 */
package unnamed;

import android.view.View;

import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.peltafen.driver.resources.R;

public abstract class TripFinishPresenter implements TripFinishCallback {
    protected MainActivity activity;

    public TripFinishPresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int paramType, int controlType) {

    }

    @Override
    public void onUpdated(int paramType, int controlType) {

    }

    @Override
    public void onChanged(int paramType, int controlType) {

    }

    @Override
    public void bindFinishView(MapPaddingController paddingController, View rootView) {
        activity.setHeaderVisibility(View.VISIBLE);
        View mapLayout = rootView.findViewById(R.id.trip_finish_layout_map);
        // The map container is optional in the layout; when it is missing, only the header change
        // applies.
        if (mapLayout != null) {
            mapLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady2(GoogleMap map) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onAddressSelected(Address address) {

    }
}
