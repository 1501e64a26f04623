/*
 * Debug screen that lists fields of the current user profile as label and value pairs in a list
 * view, and returns to the debug menu on back. The activity is stored when the view attaches and
 * read again while the list is built, so onViewAttached must run before initViews.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowUserInfoFragment extends AbstractFragment implements BackPressHandler {

    private MainActivity mainActivity;

    public static ShowUserInfoFragment newInstance() {
        Bundle bundle = newArguments(StringResourceIds.user_profile_title, LayoutIds.setting_show_config_value_fragment);
        ShowUserInfoFragment fragment = new ShowUserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View view) {
        ListView listView = (ListView) view.findViewById(ViewIdConstants.lst_value);
        // A raw list of Pair items feeds ShowUserInfoAdapter; the labels are fixed strings, and
        // the last three rows show one of two fixed words depending on a profile flag.
        List items = new ArrayList<>();
        items.add(new Pair<>("Tên: ", mainActivity.getUserProfile().name));
        items.add(new Pair<>("Biển số xe: ", mainActivity.getUserProfile().lastName));
        items.add(new Pair<>("Số hiệu xe: ", mainActivity.getUserProfile().displayName));
        items.add(new Pair<>("Loại xe: ", mainActivity.getUserProfile().account.getLabel()));
        items.add(new Pair<>("Xếp lốt", mainActivity.getUserProfile().hasStateBit1() ? "Có": "Không"));
        items.add(new Pair<>("Yêu cầu Bluetooth", mainActivity.getUserProfile().hasStateBit2() ? "Có": "Không"));
        // This row reads flag value 4 through hasStateFlag, while the two rows above use dedicated
        // bit accessors.
        items.add(new Pair<>("Cho phép AGPS", mainActivity.getUserProfile().hasStateFlag(4) ? "Có": "Không"));
        listView.setAdapter(new ShowUserInfoAdapter(this, mainActivity, items));
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }
}
