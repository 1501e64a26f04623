/*
 * Returns a drawable resource id for the tab of the page at the given position.
 */
package com.peltafen.widget;

/**
 * A pager adapter that gives PagerSlidingTabStrip an icon per page instead of a title.
 */
public interface IconTabProvider {
    int getPageIconResId(int position);
}
