/*
 * Shows the apps the server marks as restricted that are installed on this device, and lets the
 * user uninstall them. Loading runs once from initViews and again from the refresh button. With
 * network it shows progress and submits a request built from the user profile. The reply comes
 * back through onEvent, which keeps only packages found among the non-system apps before building
 * a new adapter. Tapping a row opens the system uninstall screen for a result and remembers the
 * row in pendingPosition, so that onActivityResult can drop it when the uninstall succeeds.
 */
package com.peltafen.sdriver.setting.restrictapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.loadmore.ExtendedTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventListener;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.RestrictAppResponse;
import unnamed.RestrictAppTask;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class RestrictedAppFragment extends AbstractFragment implements AdapterView.OnItemClickListener, BackPressHandler, EventListener {
    protected ExtendedTabView tabView;
    protected RestrictedAppAdapter adapter;

    private MainActivity activity;
    /**
     * This is the row whose uninstall was started last, and it is -1 while none is pending.
     */
    private int pendingPosition = -1;

    public static RestrictedAppFragment newInstance() {
        RestrictedAppFragment restrictedAppFragment = new RestrictedAppFragment();
        Bundle arguments = newArguments(StringResourceIds.setting_restrict_title, LayoutIds.setting_restricted_app_layout);

        restrictedAppFragment.setArguments(arguments);
        return restrictedAppFragment;
    }

    @Override
    public void onViewAttached(View targetView) {
        // The cast requires a MainActivity host, whose network check, user profile and navigator
        // are used below.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initViews(View targetView) {
        tabView = (ExtendedTabView) targetView.findViewById(ViewIdConstants.RestrictedAppFragment_listview);
        tabView.listView.setOnItemClickListener(this);
        // Pull-to-refresh is off, so reloading goes only through the separate refresh button.
        tabView.setRefreshEnabled(false);

        View refreshBtn = targetView.findViewById(ViewIdConstants.RestrictedAppFragment_btn);
        refreshBtn.setOnClickListener(new RestrictedAppClickListener(this));

        loadApps();
    }

    public void loadApps() {
        // Without network only an alert is shown and no request is sent.
        if (!activity.isNetworkAvailable()) {
            tabView.showAlert(StringResourceIds.confirm_not_network);

        } else {
            tabView.showProgress();
            new RestrictAppTask(this).submitRestrictList(activity, activity.getUserProfile());
        }
    }

    @Override
    public <T> void onEvent(int event, T errorInfo) {
        // A null reply is treated as a server failure and shows a retry alert instead of a list.
        if (errorInfo == null) {
            tabView.showAlert(StringResourceIds.server_waiting_retry);
            return;
        }

        RestrictAppResponse appResponse = (RestrictAppResponse) errorInfo;
        List<ApplicationInfo> apps = UiUtils.getNonSystemApps(activity);
        List<AppItem> filter = new ArrayList<>();

        // Keep only the restricted apps that are installed on this device
        for (AppItem restrict : appResponse.apps) {
            // Each restricted package name is compared with each installed one. On the first match
            // its icon is loaded and the inner loop stops, so one entry is added at most once. For
            // example, 3 entries against 40 installed apps take up to 120 comparisons.
            for (ApplicationInfo app : apps) {
                if (app.packageName.equals(restrict.packageName)) {
                    restrict.icon = app.loadIcon(activity.getPackageManager());
                    filter.add(restrict);
                    ErrorLogger.logObject(restrict);
                    break;
                }
            }
        }
        // When none of the restricted apps is installed, an alert replaces the list and no adapter
        // is built, so adapter keeps its earlier value, possibly null.
        if (filter.isEmpty()) {
            tabView.showAlert(StringResourceIds.setting_check_restrict_not_app);
            return;
        }
        // A fresh adapter is built for each reply, so the list reflects only this response.
        adapter = new RestrictedAppAdapter(getActivity(), filter);
        tabView.setAdapter(adapter);
        tabView.listView.finishLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppItem item = (AppItem) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + item.packageName));
        // Asking for a returned result lets onActivityResult tell success, cancel and failure
        // apart.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        intent.putExtra("position_item", position);
        pendingPosition = position;

        // Request code 102 identifies this uninstall when the result comes back.
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ErrorLogger.log(this.getClass(), "requestCode = " + requestCode + "; resultCode = " + resultCode);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                tabView.showAlert(StringResourceIds.setting_check_uninstall_app_success);

                // Uses the position kept when the uninstall was started; -1 means none is known,
                // and then no row is removed.
                int position = pendingPosition;
                // Clearing it before use means a second OK result removes nothing.
                pendingPosition = -1;
                if (position != -1) {
                    adapter.removeItem(position);
                    // If rows remain, the list stays and a toast confirms the uninstall. After the
                    // last row is gone, the success alert stays in place of the list.
                    if (adapter.getCount() > 0) {
                        ToastUtils.showSimple(activity, StringResourceIds.setting_check_uninstall_app_success);
                    } else {
                        tabView.showAlert(StringResourceIds.setting_check_uninstall_app_success);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // This is a fixed message telling the user the uninstall was cancelled.
                ToastUtils.showSimple(activity, "Bạn đã hủy quá trình gỡ cài đặt");
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                // This result is treated as a failed uninstall.
                Log.d("TAG", "onActivityResult: failed to (un)install");
                ToastUtils.showSimple(activity, StringResourceIds.setting_check_uninstall_app_fail);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it calls the navigator's showTripWait with
        // an empty argument array.
        activity.getNavigator().showTripWait(new Object[0]);
    }
}
