/*
 * List adapter that shows one row per trip statistic, with its name and count. Rows are inflated
 * once and reused through a holder stored as the view tag. Rows follow the order of the list given
 * at construction.
 */
package com.peltafen.sdriver.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltafen.widget.ExtendedTextView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class StatisticalAdapter extends BaseAdapter {
  private List<TripStatistic> items;
  private LayoutInflater inflater;
  private Activity        activity;
  final HistoryStatisticalPresenter presenter;

  /**
   * The raw List is stored by reference without copying, and each element must be a TripStatistic
   * for getView to work. StatisticalCallback passes a list already sorted by rank.
   */
  public StatisticalAdapter(HistoryStatisticalPresenter _presenter, Activity act, List _items) {
    presenter = _presenter;
    activity = act;
    inflater = activity.getLayoutInflater();
    this.items = _items;
  }

  @Override
  public View getView(int position, View _convertView, ViewGroup _parent) {
    final TripStatistic h = getStatisticAt(position);
    View v = _convertView;
    StatisticalItemHolder holder = null;
    if (v == null) {
      // do not attach to row yet
      v = inflater.inflate(LayoutIds.history_statistical_item, _parent, false);
      holder = new StatisticalItemHolder(this);

      holder.titleView = (ExtendedTextView) v.findViewById(ViewIdConstants.StatisticalAdapter_title);
      holder.countView = (ExtendedTextView) v.findViewById(ViewIdConstants.StatisticalAdapter_count);

      v.setTag(holder);
    } else {
      holder = (StatisticalItemHolder) v.getTag();
    }

    // fill data
    holder.titleView.setText(h.name);
    // Converted with String.valueOf so the count is shown as digits; for example, 7 becomes "7".
    holder.countView.setText(String.valueOf(h.count));

    return v;
  }

  public TripStatistic getStatisticAt(int _position) {
    return items.get(_position);
  }

  @Override
  public int getCount() {
    // A null list yields zero rows instead of an exception.
    return (items == null) ? 0 : items.size();
  }

  @Override
  public Object getItem(int position) {
    return getStatisticAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
