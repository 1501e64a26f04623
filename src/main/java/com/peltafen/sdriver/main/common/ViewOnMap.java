/*
 * Provides a map overlay holding a hide-maps button and a StateViewOnMapWidget. Construction
 * resolves the host MainActivity, inflates the layout, listens to the hide button and refreshes
 * the status row. Pair callbacks feed the status row: selection sets location state, updates set
 * network state and changes set plugin state. The hide button calls the listener from
 * setBackListener, or falls back to onBackPressed, which asks the activity for map mode 0.
 */
package com.peltafen.sdriver.main.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ViewOnMap extends RelativeLayout implements View.OnClickListener, BackPressHandler, OnPairChangedListener, OnPairSelectedListener, OnPairUpdatedListener {

    /**
     * This listener is optional; when it is null, the hide button acts as a back press.
     */
    private OnClickListener backListener;
    private MainActivity activity;
    private View hideMapsButton;
    private StateViewOnMapWidget stateWidget;

    public ViewOnMap(Context context) {
        super(context);
        init();
    }

    public ViewOnMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.activity = (MainActivity) UiUtils.findActivity(getContext());
        RelativeLayout.inflate(getContext(), LayoutIds.view_on_map_layout, this);
        hideMapsButton = findViewById(ViewIdConstants.hide_maps_btn);
        hideMapsButton.setOnClickListener(this);
        stateWidget = (StateViewOnMapWidget) findViewById(ViewIdConstants.view_on_map_state_layout);
        // Refreshed at once, so the row shows current states before any callback arrives.
        stateWidget.refreshStates();
    }

    public ViewOnMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void refreshStates() {
        this.stateWidget.refreshStates();
    }

    @Override
    public void onClick(View view) {
        // Only the hide button is handled; clicks from other views do nothing.
        if (view.getId() == ViewIdConstants.hide_maps_btn) {
            if (backListener != null) {
                backListener.onClick(view);
            } else {
                onBackPressed();
            }
        }
    }

    public void setBackListener(OnClickListener listener) {
        this.backListener = listener;
    }

    public void hideMapsButtonOnly() {
        hideMapsButton.setVisibility(GONE);
    }

    public void showMapsButton() {
        this.hideMapsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the overlay but hides the button, unlike showMapAndButton.
     */
    public void showMap() {
        this.setVisibility(View.VISIBLE);
        this.hideMapsButton.setVisibility(View.GONE);
    }

    public void showMapAndButton() {
        this.setVisibility(View.VISIBLE);
        this.hideMapsButton.setVisibility(View.VISIBLE);
    }

    public void showButton() {
        this.hideMapsButton.setVisibility(View.VISIBLE);
    }

    public void resetPadding() {
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * Checks only this view's own visibility flag, not whether its parents are shown.
     */
    public boolean isVisibleOnScreen() {
        return this.getVisibility() == VISIBLE;
    }

    public StateViewOnMapWidget getStateWidget() {
        return stateWidget;
    }

    /**
     * In all three pair callbacks the type is ignored and only the state reaches the widget.
     */
    @Override
    public void onSelected(int type, int state) {
        this.stateWidget.updateLocationState(state);
    }

    @Override
    public void onUpdated(int type, int state) {
        this.stateWidget.updateNetworkState(state);
    }

    @Override
    public void onChanged(int type, int state) {
        this.stateWidget.updatePluginState(state);
    }

    @Override
    public void onBackPressed() {
        this.activity.changeMapMode(0);
    }

}
