/*
 * One-shot global layout listener. It unregisters itself first, then copies the pager's current
 * item into the strip and scrolls that tab into view with no offset.
 */
package com.peltafen.widget;

import android.view.ViewTreeObserver;

/**
 * After the tabs of a PagerSlidingTabStrip are laid out (once), marks the pager's page and
 * scrolls it into view.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    LayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from scrolling the strip again.
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        strip.currentPosition = strip.viewPager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}
