/*
 * Base trip-finish screen drawn over the map. Binding hides the header and footer, makes the root
 * transparent so the map shows through, sizes map padding from the top and bottom panels, shows
 * the state widget, and in landscape attaches a left-sliding panel. Pair change, select and update
 * events all go to the state widget as updateState calls. Hiding the screen hides the map markers
 * again.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.peltafen.parcelable.Address;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.common.StateViewOnMapWidget;
import com.peltafen.widget.SlideLeftViewWidget;
import com.peltafen.widget.ViewCallback;
import com.google.android.gms.maps.GoogleMap;
import com.peltafen.driver.resources.R;

public abstract class TripFinishViewPresenter implements TripFinishCallback {
    protected MainActivity activity;
    protected StateViewOnMapWidget stateView;

    public TripFinishViewPresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindFinishView(final MapPaddingController paddingController, View rootView) {
        activity.setHeaderVisibility(View.GONE);
        // Padding is computed only after both panels have been laid out, through the controller's
        // chained layout callbacks.
        paddingController.applyPaddingOnLayout(rootView.findViewById(R.id.trip_finish_layout_parent_top), rootView.findViewById(R.id.trip_finish_layout_parent_bottom));

        setupMapLayout(rootView);

        stateView = (StateViewOnMapWidget) rootView.findViewById(R.id.trip_finish_state_view_on_map_layout);
        stateView.setVisibility(View.VISIBLE);
        // bindFinishView needs the layout to contain this widget; refreshStates runs on every
        // bind.
        stateView.refreshStates();

        attachSlideView(rootView);
    }

    /**
     * handle view map khi mở màn hình kết thúc
     * */
    private void setupMapLayout(View rootView) {
        activity.setFooterVisibility(View.GONE);
        rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.full_transperent));
        activity.mapRouteMarkers.show();
        // If the map has already loaded, onMapReady2 is called right away here, because that load
        // event has already passed.
        if (activity.mapRouteMarkers.isMapLoaded()) {
            onMapReady2(activity.getMap());
        }
    }

    public void attachSlideView(View rootView) {
        // The slide panel is set up only in landscape, where the top panel acts as a side panel; a
        // layout without the slide widget is skipped.
        if (activity.isLandscape()) {
            ViewGroup panelView = (ViewGroup) rootView.findViewById(R.id.trip_finish_layout_parent_top);
            SlideLeftViewWidget slideWidget = (SlideLeftViewWidget) rootView.findViewById(R.id.trip_finish_slide_view);
            if (slideWidget != null) {
                slideWidget.setSlideListener(createSlideListener());
                slideWidget.setSlideView(panelView);
            }
        }
    }

    protected ViewCallback createSlideListener() {
        return new SlideListener();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onMapReady2(GoogleMap map) {

    }

    @Override
    public void onAddressSelected(Address address) {

    }

    @Override
    public void onHide() {
        activity.mapRouteMarkers.hide();
    }

    @Override
    public void onChanged(int paramType, int controlType) {
        // Events that arrive before bindFinishView sets stateView are ignored.
        if (stateView != null) {
            stateView.updateState(paramType, controlType);
        }
    }

    @Override
    public void onSelected(int paramType, int controlType) {
        if (stateView != null) {
            stateView.updateState(paramType, controlType);
        }
    }

    @Override
    public void onUpdated(int paramType, int controlType) {
        if (stateView != null) {
            stateView.updateState(paramType, controlType);
        }
    }
}
