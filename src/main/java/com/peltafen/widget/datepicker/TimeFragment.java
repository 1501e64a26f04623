/*
 * Fragment that inflates a 24-hour time picker and hands each change to a
 * TimeFragmentChangeListener. That listener receives this fragment, so it can reach callback.
 */
package com.peltafen.widget.datepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

/**
 * Page holding a 24-hour time picker; every change goes to the callback its host sets.
 */
public class TimeFragment extends Fragment {
    /**
     * Public and left for the host to set after the fragment is created; the picker is given no
     * explicit time, so it opens on its own default.
     */
    public TimeSetCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.picker_time_custom, container, false);
        CustomTimePicker timePicker = (CustomTimePicker) view.findViewById(ViewIdConstants.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimeFragmentChangeListener(this));
        return view;
    }
}
