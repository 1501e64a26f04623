/*
 * Groups trip records into one section per local calendar day and binds them to an expandable
 * list. addTrips buckets each trip by its day-start time in seconds and appends each new day as a
 * group in order of first appearance. The group and child getters read two parallel SparseArrays
 * by index. Group rows show the formatted day and force their group open. Child rows show time,
 * addresses, amounts and status, and open a detail dialog on click. clear empties both arrays, so
 * the next addTrips starts again from group 0.
 */
package com.peltafen.sdriver.history;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.loadmore.LoadMoreExpandedListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.StringResourceIds;
import unnamed.TripRecord;
import unnamed.TripStatus;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class HistoryExpandableAdapter extends BaseExpandableListAdapter {
  /**
   * Day-start time in seconds per group, keyed 0, 1, 2 and so on in insertion order. Because key
   * and index are the same, valueAt and get agree.
   */
  private SparseArray<Long>             groupTimes     = new SparseArray<Long>();
  /**
   * Trips of each group, stored under the same key as its day in groupTimes.
   */
  private SparseArray<List<TripRecord>> childrenByGroup = new SparseArray<List<TripRecord>>();
  private LayoutInflater                inflater;
  /**
   * Milliseconds subtracted from every trip time before grouping and display; read once in the
   * constructor.
   */
  private long                          timeZoneOffset;
  Activity                              activity;

  public HistoryExpandableAdapter(Activity _act) {
    activity = _act;
    inflater = activity.getLayoutInflater();
    timeZoneOffset = PreferenceStore.getDeltaTime();
  }

  @Override
  public int getGroupCount() {
    return (groupTimes == null) ? 0 : groupTimes.size();
  }

  @Override
  public int getChildrenCount(int _groupPosition) {
    // Indexing with valueAt is valid because the keys run 0 to size minus 1.
    return (childrenByGroup == null || childrenByGroup.valueAt(_groupPosition) == null) ? 0 :
        childrenByGroup.valueAt(_groupPosition).size();
  }

  @Override
  public Object getGroup(int _groupPosition) {
    return groupTimes.valueAt(_groupPosition);
  }

  @Override
  public Object getChild(int _groupPosition, int _childPosition) {
    return (childrenByGroup.valueAt(_groupPosition) == null) ? null :
        childrenByGroup.valueAt(_groupPosition).get(_childPosition);
  }

  @Override
  public long getGroupId(int _groupPosition) {
    // Positions serve as ids, and hasStableIds returns false, so these ids are not kept across
    // data changes.
    return _groupPosition;
  }

  @Override
  public long getChildId(int _groupPosition, int _childPosition) {
    return _childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.widget.ExpandableListAdapter#getGroupView(int,
   * boolean, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getGroupView(int _groupPosition, boolean _isExpanded, View _convertView, ViewGroup _parent) {

    View retVal = _convertView;
    if (retVal == null) {
      retVal = LayoutInflater.from(_parent.getContext()).inflate(LayoutIds.expanded_list_group, null);
    }

    if (getGroup(_groupPosition) != null) {
      final ExtendedTextView tv = (ExtendedTextView) retVal.findViewById(ViewIdConstants.group_title);
      // Seconds are multiplied by 1000 to give formatDate a millisecond value.
      tv.setText(CollectionUtils.formatDate((Long) getGroup(_groupPosition) * 1000L));

      // Requires the parent to be a LoadMoreExpandedListView. Expanding on each bind keeps every
      // displayed group open.
      LoadMoreExpandedListView v = (LoadMoreExpandedListView) _parent;
      v.setGroupIndicator(null);
      v.expandGroup(_groupPosition);
    }

    return retVal;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.widget.ExpandableListAdapter#getChildView(int,
   * int, boolean, android.view.View, android.view.ViewGroup)
   */
  @Override
  public View getChildView(int _groupPosition, int _childPosition, boolean _isLastChild, View _convertView, ViewGroup _parent) {
    final TripRecord h = (TripRecord) getChild(_groupPosition, _childPosition);
    View v = _convertView;
    TripItemHolder holder = null;
    // A fresh row looks up its child views once into a TripItemHolder stored as the tag; a
    // recycled row reuses that holder.
    if (v == null) {
      // do not attach to row yet
      v = inflater.inflate(LayoutIds.history_book_taxi_item, _parent, false);
      holder = new TripItemHolder(this);
      holder.timeView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_book_time);
      holder.fromAddressView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_address_from);
      holder.toAddressLayout = (LinearLayout) v.findViewById(ViewIdConstants.history_address_to_layout);
      holder.toAddressView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_address_to);
      holder.totalMoneyView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_total_money);
      holder.totalMoneyIcon = (ImageView) v.findViewById(ViewIdConstants.history_total_money_icon);
      holder.promotionMoneyView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_promotion_money);
      holder.promotionMoneyIcon = (ImageView) v.findViewById(ViewIdConstants.history_promotion_money_icon);
      holder.statusView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_status);
      holder.reasonView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_reason);
      holder.betweenStatusView = (ExtendedTextView) v.findViewById(ViewIdConstants.history_between_status);

      v.setTag(holder);
    } else {
      holder = (TripItemHolder) v.getTag();
    }

    // set onclick listener
    v.setOnClickListener(TripClickListener.create(this, h));

    // fill data
    if (h != null) {
      // timestamp is in seconds. Times 1000 minus the offset gives the shown time, which is the
      // same shift addTrips uses, so a row falls under its group's day.
      holder.timeView.setText(CollectionUtils.formatTime(new Date(h.timestamp * 1000L - timeZoneOffset)));
      if (TextUtils.isEmpty(h.startAddress)) {
        holder.fromAddressView.setText(StringResourceIds.history_detail_no_address);
      } else {
        holder.fromAddressView.setText(h.startAddress);
      }
      if (!TextUtils.isEmpty(h.endAddress)) {
        holder.toAddressView.setText(h.endAddress);
        UiUtils.showView(holder.toAddressLayout);
      } else {
        UiUtils.hideView(holder.toAddressLayout);
      }
      // seatCount fills the total money text; a value of zero or below hides both the text and the
      // icon.
      if (h.seatCount > 0) {
        holder.totalMoneyView.setText(activity.getResources().getString(
            StringResourceIds.history_detail_list_money_total, CollectionUtils.formatNumber(h.seatCount)));
        UiUtils.showViews(holder.totalMoneyIcon, holder.totalMoneyView);
      } else {
        UiUtils.hideViews(holder.totalMoneyIcon, holder.totalMoneyView);
      }
      // TextUtils.isEmpty treats null and "" alike. Otherwise vehicleCode is parsed to a float and
      // formatted into the promotion text.
      if (TextUtils.isEmpty(h.vehicleCode)) {
        UiUtils.hideViews(holder.promotionMoneyIcon, holder.promotionMoneyView);
      } else {
        holder.promotionMoneyView.setText(activity.getString(StringResourceIds.history_money_detail_format,
            CollectionUtils.formatNumber(CollectionUtils.safeParseFloat(h.vehicleCode))));
        UiUtils.showViews(holder.promotionMoneyIcon, holder.promotionMoneyView);
      }

      // Reset on each bind, since a recycled row may still show another trip's reason; the status
      // branch below shows these views again when needed.
      UiUtils.hideViews(holder.reasonView, holder.betweenStatusView);
      TripStatus status = TripStatus.fromCode(h.flag);
      if (status != null) {
        holder.statusView.setTextColor(ContextCompat.getColor(activity, status.getDetailResId()));

        // Every status shows its label; the reason row shows the note, and always shows for a
        // cancelled trip, whose note is its reason.
        holder.statusView.setText(status.getLabelResId());
        if (status == TripStatus.CANCEL || !TextUtils.isEmpty(h.note)) {
          UiUtils.showViews(holder.betweenStatusView, holder.reasonView);
          if (h.note != null) {
            holder.reasonView.setText(h.note);
          }
        }
      } else {
        holder.statusView.setText("");
      }
    }

    return v;
  }

  /*
   * (non-Javadoc)
   * @see
   * android.widget.ExpandableListAdapter#isChildSelectable(int, int)
   */
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Can be called again to append a further page: count starts at the current group size, so new
   * days continue the key sequence. Each trip is compared against every group until it finds a
   * match.
   */
  public void addTrips(List<TripRecord> _trips) {
    int count = groupTimes.size();
    for (TripRecord trip : _trips) {
      final Calendar cal = Calendar.getInstance();
      // The time is shifted by the offset, then cut to midnight. The millisecond field is not
      // reset, but dividing by 1000 drops it for positive times.
      cal.setTimeInMillis(trip.timestamp * 1000L - timeZoneOffset);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      long dateValue = Math.abs(cal.getTimeInMillis() / 1000);
      // The first trip in an empty adapter opens group 0.
      if (count == 0) {
        groupTimes.put(count, (Long) dateValue);
        childrenByGroup.put(count, new ArrayList<TripRecord>());
        childrenByGroup.get(count).add(trip);
        count += 1;
      } else {
        // Example: groups hold days A and B. A trip on day B matches at i 1 and joins that group.
        // A trip on day C misses both and, at the last index, becomes group 2.
        for (int i = 0; i < groupTimes.size(); i++) {
          if (groupTimes.get(i) == dateValue) {
            // then add to the existing group
            childrenByGroup.get(i).add(trip);
            break;
          } else {
            if (i == groupTimes.size() - 1) {
              // increase group count
              groupTimes.put(count, (Long) dateValue);
              childrenByGroup.put(count, new ArrayList<TripRecord>());
              childrenByGroup.get(count).add(trip);
              count += 1;
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Afterwards getGroupCount returns 0. Neither this method nor addTrips calls
   * notifyDataSetChanged.
   */
  public void clear() {
    groupTimes.clear();
    childrenByGroup.clear();
  }
}
