/*
 * Shows the newest nearby trips as a short list and opens a map dialog of all stored trips when a
 * row is tapped. attach must run first, because it sets the activity, creates trips and the
 * TripAdapter, and registers ItemAddedCallback with the presenter. Each value the presenter sends
 * reaches addTrip, which puts it at the front of trips, trims the list to maxSize and refreshes
 * the adapter. TripAdapter reads trips and visibleCount through this layout to build the rows.
 */
package com.peltafen.sdriver.main.wait.aroundtrip;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltafen.android.serializer.model.SyncArrayList;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.wait.TripWaitPresenter;

import unnamed.UiUtils;
import unnamed.PlaceInfo;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;

public class AroundTripLayout extends LinearLayout implements ListView.OnItemClickListener {
    private static final int DEFAULT_VISIBLE_COUNT = 3;
    private static final int DEFAULT_MAX_SIZE = 30;

    /*Vars*/
    MainActivity activity;
    /**
     * Newest first. The field is reassigned when the list is trimmed, so a dialog opened earlier
     * keeps the list object it was handed.
     */
    SyncArrayList<PlaceInfo> trips;

    /*Cache*/
    private ListView listView;
    private TripAdapter adapter;
    /**
     * Package-visible so TripAdapter.getCount can cap the number of rows with it.
     */
    int visibleCount = DEFAULT_VISIBLE_COUNT;
    /**
     * Limits how many trips are kept, not how many rows are shown.
     */
    private int maxSize = DEFAULT_MAX_SIZE;

    public AroundTripLayout(Context context) {
        super(context);
        init(context);
    }

    public AroundTripLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AroundTripLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AroundTripLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, LayoutRes2.trip_wait_around_trip, this);
        listView = findViewById(ResourceIds.TripWaitFragment_around_trip_listview);
        listView.setOnItemClickListener(ItemClickForwarder.create(this));
    }

    public void attach(MainActivity activity, TripWaitPresenter presenter) {
        this.activity = activity;
        this.trips = new SyncArrayList<>();
        this.adapter = new TripAdapter(this);
        listView.setAdapter(adapter);

        presenter.setAroundCallback(ItemAddedCallback.create(this));
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /*Package*/
    void addTrip(PlaceInfo trip) {
        // A null value adds nothing. It only hides the layout while no trips are stored.
        if (trip == null) {
            updateVisibility();

        } else {
            UiUtils.setViewVisibility(AroundTripLayout.this, VISIBLE);

            trips.add(0, trip);

            if (trips.size() > maxSize) {
                // With maxSize 30, the 31st trip makes the size 31, and copying indices 0 to 29
                // drops the oldest trip.
                trips = new SyncArrayList<>(trips.subList(0, maxSize));
            }

            adapter.notifyDataSetChanged();

            updateVisibility();
        }
    }

    private void updateVisibility() {
        if (trips == null || trips.isEmpty()) {
            UiUtils.setViewVisibility(AroundTripLayout.this, GONE);

        } else {
            UiUtils.setViewVisibility(AroundTripLayout.this, VISIBLE);
        }
    }

    /*Callback*/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is ignored, and the whole stored list goes to the dialog.
        activity.showDialogFragment(AroundTripTotalLayout.newInstance(trips));
    }
}
