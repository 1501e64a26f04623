/*
 * Loads the driver's wallet history page by page into a load-more list and shows the balance from
 * each response. onCreate makes one WalletHistoryTask and one WalletHistoryRequest, and both are
 * reused. onRefresh resets request.page to 1 and hasMore increments it. onEvent, the task's
 * callback, reads request.page to decide between replacing and appending records. The records list
 * is shared with WalletTransactionAdapter, so onEvent changes it in place and then either sets or
 * notifies the adapter.
 */
package com.peltafen.sdriver.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.peltafen.base.base.NavigationBackActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.loadmore.ExtendedTabView;
import com.peltafen.widget.loadmore.LoadMoreChecker;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.EventListener;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.UserDao;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;
import unnamed.WalletHistoryRequest;
import unnamed.WalletHistoryResponse;
import unnamed.WalletHistoryTask;

/**
 * Wallet screen: the driver's balance and the pages of wallet transactions from GetWalletHistory.
 * Page 1 replaces the list, later pages are appended while the server keeps sending full pages.
 */
public class WalletActivity extends NavigationBackActivity
        implements EventListener, LoadMoreChecker, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent to the server as the page size and used as the list's load-more threshold. A response
     * with fewer records than this ends paging.
     */
    private static final int PAGE_SIZE = 15;

    protected UserProfile user;
    private ExtendedTextView balanceView;
    private ExtendedTabView tabView;
    private WalletHistoryTask task;
    private WalletHistoryRequest request;
    private final List<WalletTransaction> records = new ArrayList<WalletTransaction>();
    private WalletTransactionAdapter adapter;
    /**
     * Set by onEvent from the size of the last page and read by hasMore to decide whether to
     * request another page.
     */
    private boolean hasMorePages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detectScreenSize();
        setTitle(StringResourceIds.wallet_title);
        user = UserDao.getUser(this);

        View content = getLayoutInflater().inflate(LayoutIds.wallet_home_fragment, fragmentContainer, true);
        ((ExtendedTextView) content.findViewById(ViewIdConstants.WalletHome_wallet_account))
                .setText(getString(StringResourceIds.wallet_account_label, user.email));
        balanceView = (ExtendedTextView) content.findViewById(ViewIdConstants.WalletHome_wallet_money);
        tabView = (ExtendedTabView) content.findViewById(ViewIdConstants.WalletMoney_loadmore_listview);
        tabView.listView.setThreshold(PAGE_SIZE);
        tabView.listView.setLoadMoreChecker(this);
        tabView.setOnRefreshListener(this);
        adapter = new WalletTransactionAdapter(this, records);

        task = new WalletHistoryTask(this);
        // Starts at page 1 so the first response replaces the list.
        request = new WalletHistoryRequest(task, 1, user.email);
        request.pageSize = PAGE_SIZE;
        // Without a network nothing is requested and only an alert shows. Pull-to-refresh still
        // calls onRefresh, which requests page 1.
        if (isNetworkAvailable()) {
            tabView.showProgress();
            task.execute(request);
        } else {
            tabView.showAlert(StringResourceIds.confirm_not_network);
        }
    }

    @Override
    public <T> void onEvent(int status, T result) {
        // Both the load-more footer and the refresh spinner are stopped on every result, because
        // either one could have started the request.
        tabView.finishLoadMore();
        tabView.stopRefresh();
        if (status != WalletHistoryTask.STATUS_SUCCESS || result == null) {
            // A failed later page is stepped back, so the next hasMore asks for the same page
            // again. Page 1 is never lowered to 0.
            if (request.page > 1) {
                request.page--;
            }
            tabView.showAlert(StringResourceIds.error_alert);
            return;
        }
        WalletHistoryResponse response = (WalletHistoryResponse) result;
        balanceView.setText(getString(StringResourceIds.wallet_money, CollectionUtils.formatNumber(response.balance)));
        // A full page means another may follow.
        hasMorePages = response.records != null && response.records.size() >= PAGE_SIZE;
        // Page 1, from the first load or a refresh, replaces the rows, and later pages append. For
        // example, page 2 with 15 records makes 30 rows and keeps paging, while a page of 7 sets
        // hasMorePages to false.
        if (request.page == 1) {
            records.clear();
        }
        if (response.records != null) {
            records.addAll(response.records);
        }
        // An empty result on page 1 shows the empty alert instead of the list.
        if (records.isEmpty()) {
            tabView.showAlert(StringResourceIds.wallet_empty_alert);
        } else if (request.page == 1) {
            // Setting the adapter on page 1 rebinds the list after a refresh. Later pages only
            // notify it.
            tabView.setAdapter(adapter);
        } else {
            tabView.notifyAdapterChanged();
        }
    }

    /**
     * Asks for the next page when the list reaches its end and the last page was full.
     */
    @Override
    public boolean hasMore() {
        if (hasMorePages) {
            // Incremented before executing, so onEvent sees the number of the page it is handling.
            request.page++;
            task.execute(request);
        }
        return hasMorePages;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onEvent clear the old rows when the response arrives.
        request.page = 1;
        task.execute(request);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
