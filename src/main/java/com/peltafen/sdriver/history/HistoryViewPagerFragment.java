/*
 * Hosts two history tabs, statistics and the trip list, in a ViewPager linked to a TabLayout, and
 * owns the shared filter. That filter is the date range, its second values and the type list.
 * Tapping the date row opens FilterDialogFragment with this fragment as DateRangeListener.
 * onRangeSelected stores the types, and applyRange then updates the labels, converts the dates and
 * opens the current tab. The page listener reads tabs, fromMillis, toMillis and typeFilter
 * directly. onViewAttached must create tabs before initViews fills it.
 */
package com.peltafen.sdriver.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BaseDialogView;
import com.peltafen.sdriver.history.filter.FilterDialogFragment;
import com.peltafen.sdriver.history.filter.FilterOption;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.paper.PagerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;
import unnamed.ViewIds;

public class HistoryViewPagerFragment extends AbstractFragment implements View.OnClickListener, DateRangeListener {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected PagerViewAdapter pagerAdapter;
    protected ArrayList<BaseDialogView> tabs;
    private HistoryActivity activity;
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Despite their names, fromMillis and toMillis hold seconds, as computed by fromDateSeconds
     * and toDateSeconds.
     */
    protected long fromMillis;
    protected long toMillis;

    /**
     * Stays null until the first onRangeSelected, and tabs receive that null before then.
     */
    List<Byte> typeFilter;
    /**
     * Only the page listener changes currentTab, and initViews restores the pager to it.
     */
    int currentTab = 0;

    public static HistoryViewPagerFragment newInstance() {
        HistoryViewPagerFragment fragment = new HistoryViewPagerFragment();
        Bundle args = newArguments(0, StringResourceIds.history_title, LayoutIds.history_viewpager_layout, ViewIds.history);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewAttached(View rootView) {
        super.onViewAttached(rootView);
        activity = (HistoryActivity) getActivity();
        activity.detectScreenSize();
        tabs = new ArrayList<>();
    }

    @Override
    public void initViews(View rootView) {
        View dateSearch = rootView.findViewById(ViewIdConstants.history_date_layout);
        dateSearch.setOnClickListener(this);

        viewPager = (ViewPager) rootView.findViewById(ViewIdConstants.HistoryViewPagerFragment_pager);

        // The add order fixes the indexes: 0 is statistics and 1 is the trip list. applyRange
        // always returns to 0.
        tabs.add(new HistoryStatisticalPresenter(this));
        tabs.add(new TripListTabFragment(activity));
        pagerAdapter = new PagerViewAdapter(tabs);

        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) rootView.findViewById(ViewIdConstants.HistoryViewPagerFragment_tabs);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new HistoryViewPagerFragment$TabLayoutOnPageChangeImpl(this, tabLayout));
        viewPager.setCurrentItem(currentTab);
    }


    public void updateTotal(int total) {
        if (optionsMenu != null) {
            MenuItem totalItem = optionsMenu.findItem(ViewIdConstants.menu_total);

            // A negative total hides the menu item, while zero or more shows the number. Nothing
            // happens before the options menu exists.
            if (total < 0) {
                totalItem.setVisible(false);
            } else {
                ExtendedTextView totalView = (ExtendedTextView) totalItem.getActionView().findViewById(ViewIdConstants.menu_textview);
                totalView.setText(String.valueOf(total));
                totalItem.setVisible(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdConstants.history_date_layout) {
            // Hands over the current fromDate and toDate, which are null until a range has been
            // applied.
            activity.showDialogFragment(FilterDialogFragment.newInstance(new FilterOption(fromDate, toDate), this));
        }
    }

    private void applyRange(Calendar fromDate, Calendar toDate) {
        // When this changes the page, the page listener sets currentTab to 0, so the onOpen at the
        // end reaches the first tab.
        viewPager.setCurrentItem(0);
        this.fromDate = fromDate;
        showFromDate(getView(), fromDate);
        this.toDate = toDate;
        showToDate(getView(), toDate);
        // Both conversions modify the Calendars passed in; for example, 14:37:22.500 becomes
        // 14:00:00.000 before the delta is added.
        fromMillis = fromDateSeconds(fromDate);
        toMillis = toDateSeconds(toDate);
        tabs.get(currentTab).onOpen(fromMillis, toMillis, typeFilter);
    }

    public void refresh() {
        // Both ends become the start of the current hour, so at 09:45 the range runs from 09:00 to
        // 09:00.
        applyRange(Calendar.getInstance(), Calendar.getInstance());
    }

    /**
     * fromDateSeconds and toDateSeconds compute the same way: hour-truncated milliseconds plus the
     * delta, divided by 1000.
     */
    private long fromDateSeconds(Calendar cal) {
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        long fromTime = PreferenceStore.getDeltaTime();
        // For example, 1,000,000 ms plus a 2,000 ms delta gives 1002 s; integer division drops any
        // leftover milliseconds.
        return (cal.getTimeInMillis() + fromTime) / 1000;
    }

    private long toDateSeconds(Calendar cal) {
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        long fromTime = PreferenceStore.getDeltaTime();
        return (cal.getTimeInMillis() + fromTime) / 1000;
    }

    @Override
    public void onRangeSelected(Calendar fromDate, Calendar toDate, List<Byte> typeList) {
        // Stored before applyRange, because onOpen sends typeFilter to the tab.
        typeFilter = typeList;
        applyRange(fromDate, toDate);
    }

    protected void showFromDate(View rootView, Calendar calendar) {
        ExtendedTextView fromDate = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_from_date);
        fromDate.setText(activity.getString(StringResourceIds.history_from_date, CollectionUtils.formatDate(calendar.getTimeInMillis())));

    }

    protected void showToDate(View rootView, Calendar calendar) {
        ExtendedTextView toDate = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_to_date);
        toDate.setText(activity.getString(StringResourceIds.history_to_date, CollectionUtils.formatDate(calendar.getTimeInMillis())));
    }
}
