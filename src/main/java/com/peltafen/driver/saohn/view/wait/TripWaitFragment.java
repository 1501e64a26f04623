/*
 * Trip wait screen that adds a hotline list to the inherited layout and installs
 * TripRingingWaitNotifier as its presenter. After the parent sets up its views, the list is filled
 * from HotlineRepository. It is hidden when there are no entries; otherwise it is laid out for the
 * current orientation and given a HotlineAdapter.
 */
package com.peltafen.driver.saohn.view.wait;

import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peltafen.driver.resources.R;
import com.peltafen.sdriver.main.wait.TripWaitInput;

import java.util.List;

import unnamed.AppConfig;
import unnamed.CollectionUtils;
import unnamed.HotlineEntry;
import unnamed.HotlineRepository;
import unnamed.UiUtils;

/**
 * Shares its simple name with its superclass in another package, so the superclass has to be
 * written fully qualified.
 */
public class TripWaitFragment extends com.peltafen.sdriver.main.wait.TripWaitFragment {

    /**
     * The input goes into the argument bundle through the inherited createArguments, so it is kept
     * when the framework re-creates the fragment.
     */
    public static TripWaitFragment newInstance5(
            TripWaitInput input) {
        TripWaitFragment fragment = new TripWaitFragment();
        fragment.setArguments(createArguments(input));
        return fragment;
    }

    @Override
    public void initLocationPresenter() {
        // Assigns the ringing subclass to the inherited locationPresenter field, so its
        // playRingtone override is the one that runs.
        locationPresenter = new TripRingingWaitNotifier(mainActivity);
    }

    @Override
    public void initViews(View view) {
        // The parent's views are set up first; the hotline list is then wired on the same root
        // view.
        super.initViews(view);

        setupHotlineList(view);
    }

    private void setupHotlineList(View view){
        List<HotlineEntry> hotlines = HotlineRepository
                .getHotlineList(mainActivity);

        RecyclerView listView = (RecyclerView) view
                .findViewById(R.id.TripWaitFragment_listview_hotline);

        // A null or empty list hides the RecyclerView and returns before a layout manager or an
        // adapter is attached.
        if(hotlines == null || CollectionUtils.isEmptyList(hotlines)){
            UiUtils.hideView(listView);
            return;
        }

        UiUtils.showView(listView);

        // Landscape gets a two-column grid and portrait a single vertical list; the orientation is
        // read each time the views are created.
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
            GridLayoutManager layoutManager = new GridLayoutManager(listView.getContext(), 2);
            listView.setLayoutManager(layoutManager);
        } else {
            // In portrait
            LinearLayoutManager layoutManager = new LinearLayoutManager(listView.getContext());
            listView.setLayoutManager(layoutManager);
        }

        // Whether a tap dials is read once from the ENABLE_CALL_HOTLINE config flag and stays
        // fixed for this adapter.
        listView.setAdapter(new HotlineAdapter(mainActivity,
                AppConfig.getBoolean("ENABLE_CALL_HOTLINE"),
                hotlines));
    }
}
