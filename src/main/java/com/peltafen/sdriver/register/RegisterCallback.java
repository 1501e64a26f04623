/*
 * Handles the registration response, dismissing the wait dialog before anything else. It shows an
 * alert for a null result, a refused registration or a failed database write. It moves to login
 * only when the device is registered and its company record is saved.
 */
package com.peltafen.sdriver.register;

import com.peltafen.base.dialog.Dialogs;

import unnamed.CompanyTable;
import unnamed.DriverRegisterResponse;
import unnamed.EventListener;
import unnamed.StringResourceIds;
import unnamed.CompanyInfo;

public class RegisterCallback implements EventListener {
    final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public <T> void onEvent(int i, T t) {
        Dialogs.dismiss(activity);
        if (t == null) {
            activity.showAlert(StringResourceIds.register_alert_server_false);
            return;
        }
        DriverRegisterResponse driverRegisterResponse = (DriverRegisterResponse) t;
        // Copies the device details from the response, plus the key the user typed, into a company
        // record. A result of -1 from insertOrUpdateCompany is treated as a failed save.
        if (driverRegisterResponse.registered) {
            CompanyInfo tripInfo = new CompanyInfo();
            tripInfo.deviceId = driverRegisterResponse.deviceId;
            tripInfo.manufacturer = driverRegisterResponse.manufacturer;
            tripInfo.registerKey = activity.key;
            tripInfo.model = driverRegisterResponse.model;
            tripInfo.osVersion = driverRegisterResponse.osVersion;
            tripInfo.operator = driverRegisterResponse.operator;
            if (CompanyTable.insertOrUpdateCompany(activity.getApplicationContext(), tripInfo) != -1) {
                activity.goToLogin();
                return;
            } else {
                activity.showAlert(StringResourceIds.register_alert_not_insert_company);
                return;
            }
        }
        activity.showAlert(StringResourceIds.register_alert_false);
    }
}
