/*
 * Base for main-screen fragments that sit over the shared map in MainActivity. The isVisibleMap
 * argument, read in onCreate, decides in onViewAttached between an EmptyMapHelper over a visible
 * map and a MapWidgetBase with the route markers hidden. onViewReady then binds that helper and
 * replays onMapReady2 if the map is already loaded. It also pushes the current blackbox, network
 * and vehicle states from StatusManager into the helper's state view. onActivityAttached must run
 * before onViewAttached, since both later steps use mainActivity.
 */
package com.peltafen.sdriver.main;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.map.Margins;
import com.peltafen.base.map.MapLoadedCallback;
import com.peltafen.sdriver.general.MapScreenView;
import com.peltafen.sdriver.main.common.OnPairChangedListener;
import com.peltafen.sdriver.main.common.OnPairSelectedListener;
import com.peltafen.sdriver.main.common.OnPairUpdatedListener;
import com.google.android.gms.maps.GoogleMap;

import com.peltafen.driver.resources.ColorResources;

public abstract class ExtendedAbstractFragment extends AbstractFragment implements MapLoadedCallback, OnPairChangedListener, OnPairSelectedListener, OnPairUpdatedListener, LocationFilter {

    public MapScreenView mapHelper;
    public MainActivity mainActivity;
    protected boolean visibleMap;

    protected static Bundle createArgumentsWithMap(int titleId, int contentId, @LayoutRes int layoutId, int navigationId, boolean canNavigate,
                                                   boolean isVisibleMap) {
        Bundle argument = newArguments(titleId, contentId, layoutId, navigationId, canNavigate);
        // Arguments lacking this key read as false in onCreate, the Bundle default.
        argument.putBoolean("isVisibleMap", isVisibleMap);
        return argument;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments must be non-null here, as it is for arguments built by
        // createArgumentsWithMap.
        visibleMap = getArguments().getBoolean("isVisibleMap");
    }

    @Override
    public void onActivityAttached(BaseActivity baseActivity) {
        super.onActivityAttached(baseActivity);
        mainActivity = (MainActivity) baseActivity;
    }

    @Override
    @CallSuper
    public void onViewAttached(View view) {
        // Used as a visibility value: it stays 0 (View.VISIBLE) when the map is visible and
        // becomes 8 (View.GONE) otherwise, then is applied to the helper's widget container.
        int height = 0;
        super.onViewAttached(view);
        if (isMapVisible()) {
            view.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.full_transperent));
            mainActivity.getTopPanel().setVisibility(View.GONE);
            mainActivity.setHeaderVisibility(View.GONE);
            mainActivity.mapRouteMarkers.show();
            initEmptyMapHelper();
        } else {
            mainActivity.mapRouteMarkers.hide();
            mainActivity.setFooterVisibility(View.VISIBLE);
            initDefaultMapHelper();
            height = 8;
        }

        if (mapHelper != null) {
            View widgetContainer = mapHelper.getWidgetContainer(view);
            if (widgetContainer != null) {
                widgetContainer.setVisibility(height);
            }
        }
    }

    public boolean isMapVisible() {
        return visibleMap;
    }

    @Override
    @CallSuper
    protected void onViewReady(View view) {
        super.onViewReady(view);
        if (mapHelper != null) {
            mapHelper.bindView(view);
        }
        // When the map loaded before this view was ready, onMapReady2 is called now so the helper
        // still gets its map callback.
        if (mainActivity.mapRouteMarkers.isMapLoaded() && mainActivity.getMap() != null) {
            onMapReady2(mainActivity.getMap());
        }

        applyTopPadding(StatusManager.getBlackboxState());
        onUpdated(20, StatusManager.getNetworkState());
        onSelected(21, StatusManager.getVehicleState());
    }

    public void applyTopPadding(int state) {
        // Only forwards the state to onChanged, which sets the state view's plugin state; no
        // padding is applied here.
        onChanged(24, state);
    }

    @Override
    public void onChanged(int variableId, int state) {
        // All three listeners ignore the variable id, route the state to a different state-view
        // setter, and do nothing while the helper or its state view is null.
        if (mapHelper != null && mapHelper.getStateView(contentView) != null) {
            mapHelper.getStateView(contentView).updatePluginState(state);
        }
    }

    @Override
    public void onUpdated(int variableId, int state) {
        if (mapHelper != null && mapHelper.getStateView(contentView) != null) {
            mapHelper.getStateView(contentView).updateNetworkState(state);
        }
    }

    @Override
    public void onSelected(int variableId, int state) {
        if (mapHelper != null && mapHelper.getStateView(contentView) != null) {
            mapHelper.getStateView(contentView).updateLocationState(state);
        }
    }

    @Override
    public void onMapReady2(GoogleMap map) {
        // Skipped until the content view exists; onViewReady calls it again once the view is ready
        // and the map is loaded.
        if (mapHelper != null && contentView != null) {
            mapHelper.onMapReady(map, contentView);
        }
    }

    protected void initDefaultMapHelper() {
        this.mapHelper = new MapWidgetBase(this);
    }

    protected void initEmptyMapHelper() {
        this.mapHelper = new EmptyMapHelper(this);
    }

    public void applyMapPadding(GoogleMap googleMap) {

        // Padding is applied only when the helper supplies one; EmptyMapHelper returns null unless
        // mapPadding is set.
        if (googleMap != null && mapHelper != null && mapHelper.getMapPadding() != null) {
            Margins mapPadding = mapHelper.getMapPadding();
            googleMap.setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom);
        }
    }

    public void setMapHelper(MapScreenView mapScreenView) {
        this.mapHelper = mapScreenView;
    }

    public static void resetMapPadding(GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.setPadding(0, 0, 0, 0);
        }
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public boolean accept(int type, Location location) {
        // Rejects every location by default.
        return false;
    }

    public boolean handleLocation(Location location) {
        return false;
    }
}
