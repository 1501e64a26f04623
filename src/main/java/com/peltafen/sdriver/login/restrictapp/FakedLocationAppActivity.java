/*
 * Lists the apps on the device that hold mock-location permission and are not allowed by the
 * mock-location config. It reports their package names to the server together with the device id,
 * company id and vehicle plate. Tapping a row opens the system uninstall screen. After a
 * successful uninstall the list is rebuilt, and once no such app remains the activity finishes.
 * getRestrictedApps both filters the apps and pushes the result into the adapter, so the adapter
 * has to exist before it is called.
 */
package com.peltafen.sdriver.login.restrictapp;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.base.NavigationBackActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.MockLocationConfig;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.CollectionUtils;
import unnamed.ViewIdConstants;

public class FakedLocationAppActivity extends NavigationBackActivity implements AdapterView.OnItemClickListener, BackPressHandler {

    public static final int REQUEST_CODE_UNINSTALL = 256;
    protected ListView listView;
    protected AppListAdapter adapter;
    protected String vehiclePlate;
    protected int companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout.inflate(this, LayoutIds.login_faked_app_layout, fragmentContainer);
        // A missing companyID extra reads as 0 and a missing vehiclePlate as null; both go into
        // the report unchanged.
        this.companyId = getIntent().getIntExtra("companyID", 0);
        this.vehiclePlate = getIntent().getStringExtra("vehiclePlate");
        loadRestrictedApps();
    }

    @Override
    public void setTitle(int id) {
        // The id argument is ignored; the title is always the login_fake_title string.
        super.setTitle(StringResourceIds.login_fake_title);
    }

    public void loadRestrictedApps() {
        listView = (ListView) findViewById(ViewIdConstants.RestrictedAppFragment_listview);
        listView.setOnItemClickListener(this);
        // Created empty before getRestrictedApps runs, because that method fills it through
        // setApps.
        adapter = new AppListAdapter(new ArrayList<ApplicationInfo>());
        listView.setAdapter(adapter);
        List<ApplicationInfo> apps = getRestrictedApps();

        // Report the detected packages to the server
        if (!CollectionUtils.isEmptyList(apps)) {
            PackageCheckRequest request = new PackageCheckRequest();
            request.deviceId = UiUtils.getDeviceId2(this);
            request.companyId = companyId;
            request.vehiclePlate = vehiclePlate;
            request.packageNames = new ArrayList<String>();
            for (ApplicationInfo app : apps) {
                request.packageNames.add(app.packageName);
            }
            // Passing no callback means the server's reply is not acted on here; the report is
            // sent only when at least one app was found.
            new GetLocationPackageTask(null).execute(request);
        }
    }

    private List<ApplicationInfo> getRestrictedApps() {
        List<ApplicationInfo> apps = UiUtils.getNonSystemApps(this);
        List<ApplicationInfo> restrictedApps = new ArrayList<>();
        MockLocationConfig mockLocationConfig = AppConfig.getMockLocationApps();
        for (ApplicationInfo app : apps) {
            // An app is listed only when both checks agree: it holds mock-location permission and
            // isAllowed rejects its package, so a permitted package on the allow list is skipped.
            if (UiUtils.hasMockLocationPermission(this, app.packageName)) {
                if (!mockLocationConfig.isAllowed(app.packageName)) {
                    restrictedApps.add(app);
                }
            }
        }
        adapter.setApps(restrictedApps);
        return restrictedApps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplicationInfo item = (ApplicationInfo) parent.getItemAtPosition(position);

        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + item.packageName));
        // Asks the uninstaller to return a result code, which onActivityResult reads under
        // REQUEST_CODE_UNINSTALL.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(intent, REQUEST_CODE_UNINSTALL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_UNINSTALL) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showSimple(this, StringResourceIds.login_check_uninstall_app_success);
                // Rebuilds the list from what is still installed instead of removing the tapped
                // row.
                List<ApplicationInfo> apps = getRestrictedApps();
                if (apps.size() <= 0) {
                    // no more cheated app, go back original screen
                    onBackPressed();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancel and failure only show a toast and leave the list as it was.
                ToastUtils.showSimple(this, "Bạn đã hủy quá trình gỡ cài đặt");
            } else if (resultCode == RESULT_FIRST_USER) {
                Log.d("TAG", "onActivityResult: failed to (un)install");
                ToastUtils.showSimple(this, StringResourceIds.login_check_uninstall_app_fail);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
