/*
 * Binds a list of TimedEntry items to survey list rows, showing each entry's label and its
 * endTime. The endTime goes through PreferenceStore.serverSecondsToLocalMillis and then
 * CollectionUtils.formatDateTimeCompact. The adapter keeps the caller's list reference, not a
 * copy, so changes to that list show after the adapter is notified.
 */
package com.peltafen.sdriver.survey;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.TimedEntry;
import unnamed.ViewIdConstants;

/**
 * Rows of the survey list: the survey's title and the server time it closes.
 */
class SurveyListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<TimedEntry> items;

    SurveyListAdapter(Activity activity, List<TimedEntry> items) {
        this.inflater = activity.getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are. Both text views are overwritten on every call, so
        // no stale values from an earlier item remain.
        if (view == null) {
            view = inflater.inflate(LayoutIds.survey_item, parent, false);
        }
        TimedEntry item = items.get(position);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.survey_item_text)).setText(item.label);
        ((ExtendedTextView) view.findViewById(ViewIdConstants.survey_item_time))
                .setText(CollectionUtils.formatDateTimeCompact(PreferenceStore.serverSecondsToLocalMillis(item.endTime)));
        return view;
    }
}
