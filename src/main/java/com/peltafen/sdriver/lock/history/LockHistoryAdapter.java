/*
 * Binds lock history items to list rows for the lock history tab. LockHistoryCallback builds a
 * fresh adapter from each sorted response. getView inflates or recycles a row, caches its views in
 * an ItemViewHolder, then fills in the lock id, the start and end times and an icon tinted by lock
 * action. Times arrive in seconds; they are converted to milliseconds and the tab's
 * lastRefreshTime is subtracted before display.
 */
package com.peltafen.sdriver.lock.history;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltafen.widget.ExtendedTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.LockAction;
import unnamed.LockHistoryItem;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

class LockHistoryAdapter extends BaseAdapter {
    /**
     * Read at bind time for lastRefreshTime, so each row uses the tab's value as of its getView
     * call.
     */
    final LockHistoryTab tab;
    private Activity activity;
    private LayoutInflater inflater;
    private List<LockHistoryItem> items;
    /**
     * Both colors are resolved once here rather than on every bind.
     */
    private final int greenColor;
    private final int redColor;

    LockHistoryAdapter(LockHistoryTab tab, Activity activity, List items) {
        this.tab = tab;
        this.activity = activity;
        this.inflater = this.activity.getLayoutInflater();
        this.items = items;
        greenColor = ContextCompat.getColor(this.activity, ColorResources.green_main);
        redColor = ContextCompat.getColor(this.activity, ColorResources.red_main);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public LockHistoryItem getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        LockHistoryItem item = getItemAt(index);
        ItemViewHolder holder;
        // Only a fresh row pays for inflation and view lookups; a recycled row brings its holder
        // back through the tag set below.
        if (view == null) {
            view = inflater.inflate(LayoutIds.lock_history_item, parent, false);
            holder = new ItemViewHolder(this);
            holder.lockType = (ExtendedTextView) view.findViewById(ViewIdConstants.LockHistoryTab_lock_type);
            holder.timeStart = (ExtendedTextView) view.findViewById(ViewIdConstants.LockHistoryTab_time_start);
            holder.timeEnd = (ExtendedTextView) view.findViewById(ViewIdConstants.LockHistoryTab_time_end);
            holder.currentPoint = (ExtendedTextView) view.findViewById(ViewIdConstants.LockHistoryTab_current_point);
            holder.currentPointLayout = view.findViewById(ViewIdConstants.LockHistoryTab_current_point_layout);
            holder.statusIcon = (ImageView) view.findViewById(ViewIdConstants.lock_history_icon_status);
            holder.typeIcon = (ImageView) view.findViewById(ViewIdConstants.LockHistoryTab_lock_type_icon);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        holder.lockType.setTextValue(item.lockId);
        holder.timeStart.setText(activity.getString(StringResourceIds.lock_history_start_time,
                formatTime(item.startTime * 1000L - tab.lastRefreshTime)));
        holder.timeEnd.setText(activity.getString(StringResourceIds.lock_history_end_time,
                formatTime(item.endTime * 1000L - tab.lastRefreshTime)));
        // The current-point block is hidden for every row.
        holder.currentPointLayout.setVisibility(View.GONE);
        // mutate() gives this row's background its own state, so setColor does not tint other
        // views sharing the same drawable.
        GradientDrawable background = (GradientDrawable) holder.statusIcon.getBackground().mutate();
        // Lock actions get the red lock icon and unlock actions the green unlock icon; the status
        // background and the type icon take the same color.
        if (item.action == LockAction.LOCKING) {
            holder.statusIcon.setImageResource(DrawableResources.ic_lock);
            background.setColor(redColor);
            holder.typeIcon.setColorFilter(redColor);
        } else if (item.action == LockAction.UNLOCK) {
            holder.statusIcon.setImageResource(DrawableResources.ic_unlock);
            background.setColor(greenColor);
            holder.typeIcon.setColorFilter(greenColor);
        }
        return view;
    }

    public String formatTime(long ms) {
        // The pattern yields 24-hour time, a dash, then day/month/four-digit year, formatted in
        // the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss - dd/MM/yyyy", Locale.getDefault());
        String result = dateFormat.format(new Date(ms));
        return result;
    }
}
