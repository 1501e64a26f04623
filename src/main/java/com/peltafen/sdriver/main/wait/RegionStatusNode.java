/*
 * Wait-screen node that shows the region status layout and feeds it network data and location
 * fixes. bindNode shows the bottom area and initialises the region layout, logging out with a
 * landmark-load error if initialisation fails. Network data is forwarded while the layout reports
 * itself enabled. Once it is not, the node drops the layout and clears STATE_BIT_16 in the user
 * profile state, after which every location fix is rejected.
 */
package com.peltafen.sdriver.main.wait;

import android.location.Location;
import android.view.View;

import com.peltafen.sdriver.login.LoginErrorType;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.wait.node.NodeLayout;

import unnamed.BitUtils;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;

public class RegionStatusNode extends WaitNodeBase {

    protected NodeLayout nodeLayout;
    final TripWaitFragment hostFragment;

    public RegionStatusNode(TripWaitFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    @Override
    public void bindNode(MainActivity activity, TripWaitPresenter presenter, View view) {
        setBottomVisibility(view, View.VISIBLE);

        View view1 = view.findViewById(ViewIdConstants.TripWaitFragment_region_status_layout);
        // The layout may lack the region view; then nothing is bound and nodeLayout stays null.
        if (view1 != null) {
            view1.setVisibility(View.VISIBLE);
            nodeLayout = (NodeLayout) view1;
            boolean result = nodeLayout.initialize(activity, presenter, RegionLoadListener.instance());
            if (!result)
                activity.logout(LoginErrorType.ERROR_LOAD_LANDMARK);
        }
    }

    @Override
    public void onNetData(Object data) {
        super.onNetData(data);
        if (nodeLayout != null) {
            if (nodeLayout.isNodeEnabled())
                nodeLayout.accept(data);
            else {
                nodeLayout = null;
                hostFragment.mainActivity.getUserProfile().state = BitUtils.clearFlag(hostFragment.mainActivity.getUserProfile().state, UserProfile.STATE_BIT_16);
            }
        }
    }

    @Override
    public boolean accept(int accuracy, Location location) {
        return nodeLayout != null && nodeLayout.accept(accuracy, location);
    }
}
