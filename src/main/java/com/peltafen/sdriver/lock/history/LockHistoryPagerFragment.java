/*
 * Runs the three-tab lock history pager and its shared date range. initViews builds the statistic,
 * lock history and violation tabs in that order, wires the pager and tab strip, then applies
 * today's range. applyDateRange stores the calendars, updates the date labels, converts both ends
 * to seconds and passes them to the current tab's onOpen. Switching pages hands the same seconds
 * to the newly shown tab's onClose, and each tab reloads only when those seconds differ from its
 * last request.
 */
package com.peltafen.sdriver.lock.history;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BaseDialogView;
import com.peltafen.sdriver.history.DateRangeListener;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.PagerSlidingTabStrip;
import com.peltafen.widget.paper.PagerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.LayoutIds;
import unnamed.PreferenceStore;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class LockHistoryPagerFragment extends AbstractFragment implements ViewPager.OnPageChangeListener, DateRangeListener {
    protected ViewPager pager;
    protected ArrayList<BaseDialogView> tabs;
    protected long fromMillis;
    protected long toMillis;
    LockHistoryActivity activity;
    private ExtendedTextView fromDateView;
    private ExtendedTextView toDateView;
    Calendar fromDate;
    Calendar toDate;
    private View dateLayout;

    /**
     * These indices follow the order the tabs are added in initViews; index 0 hides the date bar.
     */
    private final int statisticTabIndex = 0;
    private final int lockTabIndex = 1;
    private final int violateTabIndex = 2;
    private int currentTab = statisticTabIndex;

    public static LockHistoryPagerFragment newInstance() {
        LockHistoryPagerFragment fragment = new LockHistoryPagerFragment();
        fragment.setArguments(newArguments(0, StringResourceIds.lock_history_title,
                LayoutIds.lock_history_pager_layout));
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        activity = (LockHistoryActivity) getActivity();
        activity.detectScreenSize();
        tabs = new ArrayList<>();

        // Both ends start at the current hour in seconds; applyDateRange recomputes them whenever
        // it runs.
        fromMillis = toStartOfDaySeconds(Calendar.getInstance());
        toMillis = fromMillis;
    }

    @Override
    public void initViews(View view) {
        fromDateView = (ExtendedTextView) view.findViewById(ViewIdConstants.lock_history_from_date);
        toDateView = (ExtendedTextView) view.findViewById(ViewIdConstants.lock_history_to_date);
        dateLayout = view.findViewById(ViewIdConstants.lock_history_date_layout);
        dateLayout.setOnClickListener(FilterClickListener.create(this));

        pager = (ViewPager) view.findViewById(ViewIdConstants.LockHistoryPagerFragment_pager);
        tabs.add(new LockViolateStatisticTab(this));
        tabs.add(new LockHistoryTab(this));
        tabs.add(new LockViolateHistoryTab(this));
        PagerViewAdapter adapter = new PagerViewAdapter(tabs);
        pager.setAdapter(adapter);
        // A limit of 3 keeps all three tabs' views alive while paging, so none is torn down and
        // re-attached.
        pager.setOffscreenPageLimit(3);
        PagerSlidingTabStrip tabLayout = (PagerSlidingTabStrip) view.findViewById(ViewIdConstants.LockHistoryPagerFragment_tabs);
        tabLayout.setViewPager(pager);
        tabLayout.setOnPageChangeListener(this);

        Calendar fMillis = Calendar.getInstance();
        Calendar tMillis = Calendar.getInstance();
        applyDateRange(fMillis, tMillis);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Re-selecting the page already shown does nothing.
        if (position != currentTab) {
            currentTab = position;
            updateDateLayout();
            pager.setCurrentItem(position);
            // Only the newly shown tab gets the range, through onClose, which loads only if its
            // request range differs.
            tabs.get(position).onClose(fromMillis, toMillis);
        }
    }

    private void updateDateLayout() {
        if (currentTab == statisticTabIndex) {
            UiUtils.hideView(dateLayout);
        } else {
            UiUtils.showView(dateLayout);
        }
    }

    private void applyDateRange(Calendar fromDate, Calendar toDate) {
        pager.setCurrentItem(currentTab);
        updateDateLayout();

        this.fromDate = fromDate;
        updateDateText(fromDate, true);
        this.toDate = toDate;
        updateDateText(toDate, false);

        // Converted after the calendars are stored and labelled; toStartOfDaySeconds changes them
        // in place, so fromDate and toDate end up truncated too.
        fromMillis = toStartOfDaySeconds(fromDate);
        toMillis = toStartOfDaySeconds(toDate);
        tabs.get(currentTab).onOpen(fromMillis, toMillis);
    }

    /**
     * Reapplies the stored calendars; the current tab reloads only if the recomputed seconds
     * differ from its request, for example after PreferenceStore.getDeltaTime() changes.
     */
    public void refresh() {
        applyDateRange(fromDate, toDate);
    }

    /**
     * Zeroes the minutes, seconds and milliseconds of the given calendar in place, keeping the
     * hour, then adds the stored delta in milliseconds and divides by 1000. 10:37 truncates to
     * 10:00; if that instant is 3,600,000 ms and the delta is 2,000, the result is 3,602,000 /
     * 1000 = 3602.
     */
    private long toStartOfDaySeconds(Calendar date) {
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MINUTE, 0);
        return (date.getTimeInMillis() + PreferenceStore.getDeltaTime()) / 1000;
    }

    @Override
    public void onRangeSelected(Calendar fromDate, Calendar toDate, List<Byte> status) {
        applyDateRange(fromDate, toDate);
    }

    /**
     * Writes the formatted day into the from or to label using the matching format string.
     */
    protected void updateDateText(Calendar date, boolean isFromDate) {
        if (isFromDate) {
            fromDateView.setText(activity.getString(StringResourceIds.lock_history_from_date, CollectionUtils.formatDate(date.getTimeInMillis())));
        } else {
            toDateView.setText(activity.getString(StringResourceIds.lock_history_to_date, CollectionUtils.formatDate(date.getTimeInMillis())));
        }
    }
}
