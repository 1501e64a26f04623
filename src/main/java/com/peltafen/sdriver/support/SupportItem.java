/*
 * A plain data holder with public fields; compareTo lets a list of these be sorted by order.
 */
package com.peltafen.sdriver.support;

import android.support.annotation.NonNull;

import unnamed.PropertyField;

/**
 * One help article of the support list, as sent by GetHelper and kept in the SupportAnswer table.
 * The PropertyField indexes give the wire order; the natural order is ascending order value.
 */
public class SupportItem implements Comparable {
    @PropertyField(index = 0)
    public int order;

    @PropertyField(index = 1)
    public String title;

    @PropertyField(index = 2)
    public String description;

    /**
     * Web page of the article; empty when the description is the whole article.
     */
    @PropertyField(index = 3)
    public String link;

    /**
     * Server time in seconds.
     */
    @PropertyField(index = 4)
    public long timestamp;

    @Override
    public int compareTo(@NonNull Object another) {
        // The sign of the difference gives the order: order 2 against 5 yields -3, so the item
        // with order 2 comes first. Comparing with anything other than a SupportItem throws
        // ClassCastException.
        return order - ((SupportItem) another).order;
    }
}
