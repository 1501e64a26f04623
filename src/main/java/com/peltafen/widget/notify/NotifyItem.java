/*
 * Plain data record for one notification entry, with public fields that callers set directly.
 * Items are ordered by their time field alone, through the comparison below.
 */
package com.peltafen.widget.notify;

import android.view.View;

import unnamed.CollectionUtils;

public class NotifyItem implements Comparable {
    public long id;
    public long time;
    public int count;
    public String title;
    public String content;
    public int iconResId;
    public TripType tripType = TripType.NONE;
    public TimeMode timeMode = TimeMode.SERVER_REAL_TIME;
    public View.OnClickListener clickListener;
    public String url;
    public boolean read = false;
    public int priority;

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a NotifyItem throws ClassCastException.
        NotifyItem other = (NotifyItem)o;
        return compareByTime(other);
    }

    public int compareByTime(NotifyItem other){
        return CollectionUtils.compareDescending(time, other.time);
    }
}
