/*
 * Page listener that keeps the tab strip in step with its ViewPager. It records the scroll
 * position and offset on the strip, scrolls the strip, redraws it, and then forwards each callback
 * to the strip's optional outer listener.
 */
package com.peltafen.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    TabPageChangeListener2(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        strip.currentPosition = position;
        strip.pageOffset = positionOffset;

        // The offset fraction becomes pixels of the current tab; 0.25 over a 200 px tab passes 50.
        strip.scrollToChild(position, (int) (positionOffset *
                strip.tabsContainer.getChildAt(position).getWidth()));

        strip.invalidate();

        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once scrolling stops, the strip is scrolled to the selected page with no offset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.viewPager.getCurrentItem(), 0);
        }

        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.onPageChangeListener != null) {
            strip.onPageChangeListener.onPageSelected(position);
        }
    }
}
