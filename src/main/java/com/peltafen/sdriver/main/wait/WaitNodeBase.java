/*
 * Base wait-screen node. Binding hides the bottom node area, and every location fix is accepted.
 * Network data triggers a check of the current network type, which is stored in the shared
 * location tracker and passed to the fragment only when it changed.
 */
package com.peltafen.sdriver.main.wait;

import android.location.Location;
import android.view.View;

import com.peltafen.base.net.NetBroadcastReceiver;
import com.peltafen.base.net.NetworkType;
import com.peltafen.sdriver.main.LocationFilter;
import com.peltafen.sdriver.main.MainActivity;

import unnamed.LocationTracker2;
import unnamed.ViewIdConstants;

public class WaitNodeBase implements LocationFilter {

    final TripWaitFragment fragment;

    public WaitNodeBase(TripWaitFragment fragment) {
        this.fragment = fragment;
    }

    protected void bindNode(MainActivity activity, TripWaitPresenter presenter, View view) {
        setBottomVisibility(view, View.GONE);
    }

    protected void setBottomVisibility(View view, int visibility) {
        View node = view.findViewById(ViewIdConstants.trip_wait_layout_bottom_node);
        // Layouts without the bottom node view are tolerated.
        if (node != null)
            node.setVisibility(visibility);
    }

    public void onNetData(Object data) {
        NetworkType networkType = NetBroadcastReceiver.getNetworkType(fragment.mainActivity);
        // Comparing with the tracker's stored type keeps repeated reports of the same type from
        // reaching the fragment.
        if (networkType != LocationTracker2.getInstance().connectionType) {
            LocationTracker2.getInstance().connectionType = networkType;
            fragment.handleNetworkType(networkType);
        }
    }

    @Override
    public boolean accept(int accuracy, Location location) {
        return true;
    }
}
