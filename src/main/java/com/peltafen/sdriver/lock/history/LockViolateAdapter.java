/*
 * Groups violation details by day for an expandable list in the violation tab. addGroups files
 * each detail under a day key in seconds, appending new days after the existing groups. dateKeys
 * and itemsByDate share the positions 0..n-1, so valueAt(i) and get(i) name the same group. Group
 * rows show the day and are expanded as they are drawn, child rows show time, reason and an
 * optional note, and clear empties both maps for a fresh first page.
 */
package com.peltafen.sdriver.lock.history;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.loadmore.LoadMoreExpandedListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ViewIdConstants;
import unnamed.ViolationDetail;

class LockViolateAdapter extends BaseExpandableListAdapter {
    /**
     * The stored delta in milliseconds, taken at construction and subtracted from each detail's
     * time once that time is in milliseconds.
     */
    private long timeOffset;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Maps group position to day start in seconds; itemsByDate holds the details for the same
     * position.
     */
    private SparseArray<Long> dateKeys;
    private SparseArray<List<ViolationDetail>> itemsByDate;
    private final int subheaderColor;

    LockViolateAdapter(Activity activity) {
        dateKeys = new SparseArray<Long>();
        itemsByDate = new SparseArray<List<ViolationDetail>>();
        this.activity = activity;
        this.inflater = this.activity.getLayoutInflater();
        this.timeOffset = PreferenceStore.getDeltaTime();
        subheaderColor = ContextCompat.getColor(activity, ColorResources.lock_detail_subheader_bg);
    }

    @Override
    public int getGroupCount() {
        return dateKeys == null ? 0 : dateKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a detail list counts as having no children.
        return itemsByDate == null || itemsByDate.valueAt(groupPosition) == null ? 0 :
                itemsByDate.valueAt(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dateKeys.valueAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemsByDate.valueAt(groupPosition) == null ? null :
                itemsByDate.valueAt(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(LayoutIds.expanded_list_group, null);
        }
        if (getGroup(groupPosition) != null) {
            view.setBackgroundColor(subheaderColor);
            // The key is in seconds and already offset, so it is only scaled back to milliseconds
            // here.
            String header = CollectionUtils.formatDate((Long) getGroup(groupPosition) * 1000);
            TextView item = (TextView) view.findViewById(ViewIdConstants.group_title);
            item.setTypeface(null, Typeface.BOLD);
            item.setText(header);
            // parent must be the LoadMoreExpandedListView; each drawn group hides the indicator
            // arrow and is expanded, so days show open.
            LoadMoreExpandedListView expandableListView = (LoadMoreExpandedListView) parent;
            expandableListView.setGroupIndicator(null);
            expandableListView.expandGroup(groupPosition);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViolationDetail item = (ViolationDetail) getChild(groupPosition, childPosition);
        LockViolateChildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.lock_violate_item, parent, false);
            holder = new LockViolateChildHolder(this);
            holder.time = (ExtendedTextView) convertView.findViewById(ViewIdConstants.lock_violate_history_time);
            holder.type = (ExtendedTextView) convertView.findViewById(ViewIdConstants.lock_violate_history_type);
            holder.address = (ExtendedTextView) convertView.findViewById(ViewIdConstants.lock_violate_history_address_from);
            holder.addressLayout = convertView.findViewById(ViewIdConstants.lock_violate_address_layout);
            convertView.setTag(holder);
        } else {
            holder = (LockViolateChildHolder) convertView.getTag();
        }

        if (item != null) {
            // Seconds to milliseconds minus the stored delta: time 2,000 with offset 500 gives
            // 1,999,500 ms.
            holder.time.setText(CollectionUtils.formatTimeOrZero(item.time * 1000L - timeOffset));
            holder.type.setText(item.reason);
            // An empty or null note hides the address block, so a recycled row does not show an
            // earlier note.
            if (!TextUtils.isEmpty(item.note)) {
                holder.address.setText(item.note);
                holder.addressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.addressLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // groups the items by their day, keyed in seconds
    public void addGroups(List<ViolationDetail> items) {
        // Starts from the current group count, so a later page appends new days after those
        // already loaded.
        int size = dateKeys.size();
        for (ViolationDetail item : items) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(item.time * 1000L - timeOffset);
            // Hour, minute and second are zeroed; milliseconds remain, but the division by 1000
            // drops them, so every time on one local day yields the same key.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long date = Math.abs(cal.getTimeInMillis() / 1000);

            // Worked case with days A, A, B: the first A opens group 0, the second A matches it in
            // the loop, and B misses at i = 0, which is also the last index, so it opens group 1.
            if (size == 0) {
                dateKeys.put(size, date);
                itemsByDate.put(size, new ArrayList<ViolationDetail>());
                itemsByDate.get(size).add(item);
                size++;
            } else {
                for (int i = 0; i < dateKeys.size(); i++) {
                    // date is a primitive long, so the boxed key is unboxed and compared by value.
                    if (dateKeys.get(i) == date) {
                        itemsByDate.get(i).add(item);
                        break;
                    } else if (i == dateKeys.size() - 1) {
                        dateKeys.put(size, date);
                        itemsByDate.put(size, new ArrayList<ViolationDetail>());
                        itemsByDate.get(size).add(item);
                        size++;
                        break;
                    }
                }
            }
        }
    }

    public void clear() {
        // Both maps are cleared together so their positions stay aligned.
        dateKeys.clear();
        itemsByDate.clear();
    }
}
