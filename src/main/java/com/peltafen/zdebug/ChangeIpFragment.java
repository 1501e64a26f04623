/*
 * Debug screen that points the app at another server. initViews fills three fields with the stored
 * HTTP URL and the TCP host and port, and hooks the port field's editor action and a button to
 * listener objects. saveIp checks the fields and stores the new address in AppPrefs. It then
 * clears the stored company, users, registration flag and version data, and restarts the app.
 * Pressing back opens a new DebugFragment and saves nothing.
 */
package com.peltafen.zdebug;

import android.os.Bundle;
import android.view.View;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedEditText;

import unnamed.AppPrefs;
import unnamed.CompanyTable;
import com.peltafen.driver.resources.ResourceIds;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.ServerAddress;
import unnamed.StringResourceIds;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserDao;
import unnamed.VersionDataDao;

public class ChangeIpFragment extends AbstractFragment implements BackPressHandler {
    private MainActivity activity;
    private ExtendedEditText httpEdit;
    private ExtendedEditText portEdit;
    private ExtendedEditText tcpEdit;

    public static ChangeIpFragment newInstance() {
        ChangeIpFragment fragment = new ChangeIpFragment();
        Bundle arguments = newArguments(StringResourceIds.setting_title, LayoutRes2.setting_ip_fragment);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewAttached(View view) {
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void initViews(View view) {
        httpEdit = (ExtendedEditText) view.findViewById(ResourceIds.http_edt);
        httpEdit.setText(PreferenceStore.getServerUrl());
        tcpEdit = (ExtendedEditText) view.findViewById(ResourceIds.tcp_edt);
        tcpEdit.setText(AppPrefs.getTcpConfig().getHost());
        portEdit = (ExtendedEditText) view.findViewById(ResourceIds.port_edt);
        // The stored port is shown as decimal text, for example 8080 as "8080".
        portEdit.setText(String.valueOf(AppPrefs.getTcpConfig().getPort()));
        portEdit.setOnEditorActionListener(new ChangeIpEditorActionListener(this));
        view.findViewById(ResourceIds.change_ip).setOnClickListener(new ChangeIpClickListener(this));
    }

    @Override
    public void onBackPressed() {
        activity.showFragment(DebugFragment.newInstance());
    }

    final void saveIp() {
        String httpAddress = httpEdit.getText().toString();
        String tcpHost = tcpEdit.getText().toString();
        String port = portEdit.getText().toString();
        // trim is used only for this check, so "   " counts as empty. The untrimmed text is what
        // gets parsed and saved.
        if (httpAddress.trim().isEmpty() || tcpHost.trim().isEmpty() || port.trim().isEmpty()) {
            ToastUtils.showSimple(activity, StringResourceIds.ip_alert_empty);
            return;
        }
        // Non-numeric or out-of-int-range text such as "80a" or "99999999999" is rejected here.
        int portNumber;
        try {
            portNumber = Integer.valueOf(port);
        } catch (NumberFormatException e) {
            // A bad port shows the same message as a blank field and leaves every stored setting
            // unchanged.
            ToastUtils.showSimple(activity, StringResourceIds.ip_alert_empty);
            return;
        }
        ServerAddress config = new ServerAddress();
        config.setHost(tcpHost);
        config.setPort(portNumber);
        // The HTTP address travels inside the same ServerAddress, so all three values are saved in
        // one setTcpConfig call.
        config.httpAddress = httpAddress;
        AppPrefs.setTcpConfig(config);
        // Stored data is cleared only after the new config has been saved.
        CompanyTable.deleteCompany(activity);
        UserDao.deleteAllUsers(activity);
        AppPrefs.setRegisterDevice(false);
        VersionDataDao.deleteVersionData(activity);
        // restartApp runs last, after the new address is saved and the stored data is cleared.
        activity.restartApp();
    }
}
