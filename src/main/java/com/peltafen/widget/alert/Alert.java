/*
 * Value object for one alert message with a priority, optional colour resources and an optional
 * click handler. A lower priority ordinal means a higher priority, and comparisons order alerts by
 * ordinal.
 */
package com.peltafen.widget.alert;

import android.support.annotation.ColorRes;
import android.view.View;

public class Alert implements Comparable {
    /**
     * -1 means unset, and AlertLayout then leaves that colour unchanged.
     */
    public int textColor = -1;
    @ColorRes
    public int backgroundColor = -1;
    public Object message;
    public AlertPriority priority;
    public View.OnClickListener clickListener;

    public Alert(AlertPriority priority, Object message) {
        this.message = message;
        this.priority = priority;
    }

    public Alert(AlertPriority priority, Object message, @ColorRes int backgroundColor) {
        this.message = message;
        this.priority = priority;
        this.backgroundColor = backgroundColor;
    }

    public boolean isHigherPriorityThan(Alert alert) {
        if (alert != null) {
            // Ordinal 0 outranks ordinal 2; a null argument counts as outranked.
            return this.priority.ordinal() < alert.priority.ordinal();
        }
        return true;
    }

    public boolean isHigherPriorityThan(AlertPriority priority) {
        if (priority != null) {
            return this.priority.ordinal() < priority.ordinal();
        }
        return true;
    }

    public int compareToAlert(Alert alert) {
        // Negative when this alert ranks higher, so sorting puts the most important alert first.
        return priority.ordinal() - alert.priority.ordinal();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int compareTo(Object o) {
        return compareToAlert((Alert) o);
    }

}
