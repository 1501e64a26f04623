/*
 * Click handler for one tab: it moves the strip's ViewPager to the captured position, then passes
 * the click to the strip's own listener, if set.
 */
package com.peltafen.widget;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    final int position;


    TabClickListener2(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.viewPager.setCurrentItem(position);
        if (strip.clickListener != null) {
            strip.clickListener.onClick(v);
        }
    }
}
