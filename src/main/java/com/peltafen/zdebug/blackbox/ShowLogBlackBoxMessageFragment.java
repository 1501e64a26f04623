/*
 * Debug screen that appends each packet passed to write to a rolling LogListAdapter list. It
 * installs no message handler of its own, so it shows only what other code hands to the current
 * fragment. Pressing back returns to the debug menu.
 */
package com.peltafen.zdebug.blackbox;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.zdebug.DebugFragment;

import unnamed.LayoutIds;
import unnamed.Packet;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class ShowLogBlackBoxMessageFragment extends AbstractFragment implements BackPressHandler {

    public static ShowLogBlackBoxMessageFragment newInstance() {
        ShowLogBlackBoxMessageFragment fragment = new ShowLogBlackBoxMessageFragment();
        Bundle args = newArguments(StringResourceIds.zdebug_ShowBlackBoxMessageFragment_title, LayoutIds.zdebug_listview_fragment);
        fragment.setArguments(args);
        return fragment;
    }

    private MainActivity mainActivity;
    private LogListAdapter adapter;

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View root) {
        ListView listView = (ListView) root.findViewById(ViewIdConstants.lst_value);
        // mainActivity must be set before this runs, since the adapter takes its inflater from it.
        adapter = new LogListAdapter(this, mainActivity);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        mainActivity.showFragment(DebugFragment.newInstance());
    }

    @Override
    public synchronized void write(final Packet message) {
        // initViews must have run before any packet arrives, or adapter is still null.
        adapter.add(message);
    }
}
