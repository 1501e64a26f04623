/*
 * Page change listener that keeps the history pager and its tabs in step. The empty scroll
 * overrides and onPageSelected replace the parent's handling instead of calling it. On selection
 * it records the index, sets the pager page and hands the fragment's current range and type filter
 * to that tab's onClose.
 */
package com.peltafen.sdriver.history;

import android.support.design.widget.TabLayout;

public class HistoryViewPagerFragment$TabLayoutOnPageChangeImpl extends TabLayout.TabLayoutOnPageChangeListener {

      final HistoryViewPagerFragment fragment;

      public HistoryViewPagerFragment$TabLayoutOnPageChangeImpl(HistoryViewPagerFragment fragment, TabLayout tabLayout) {
            super(tabLayout);
            this.fragment = fragment;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageSelected(final int position) {
            fragment.currentTab = position;
            fragment.viewPager.setCurrentItem(position);
            // For the trip list tab, onClose reloads only when the range differs from its query,
            // so switching back without a new range keeps the list.
            fragment.tabs.get(position).onClose(fragment.fromMillis, fragment.toMillis, fragment.typeFilter);
      }

}
