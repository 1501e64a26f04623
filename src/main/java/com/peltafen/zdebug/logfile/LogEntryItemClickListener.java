/*
 * Opens the clicked trip's records in a StatitisTrackingFragment dialog. getItemAtPosition returns
 * the adapter's getItem, the trip's ArrayList of LogEntry, so the cast holds while LogEntryAdapter
 * backs the list. The activity is reached through the task's fragment.
 */
package com.peltafen.zdebug.logfile;

import android.view.View;
import android.widget.AdapterView;

import com.peltafen.zdebug.calcmoney.StatitisTrackingFragment;

import java.util.ArrayList;

class LogEntryItemClickListener implements AdapterView.OnItemClickListener {

    final LoadLogFileTask task;

    LogEntryItemClickListener(LoadLogFileTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        ArrayList<LogEntry> entries = (ArrayList<LogEntry>) parent.getItemAtPosition(which);
        StatitisTrackingFragment fragment = StatitisTrackingFragment.newInstance(entries);
        task.fragment.mainActivity.showDialogFragment(fragment);
    }
}
