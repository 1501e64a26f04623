/*
 * Two-button dialog offering to restore a device registration or to register anew. populateContent
 * fills the text from data and wires both buttons to onClick. The positive button sends a
 * register-by-IMEI request whose result comes back through RegisterResultListener, which may call
 * showError or pass success on to listener. The negative button wipes the stored company and the
 * registration flag, saves a fresh user profile and moves to the register screen.
 */
package com.peltafen.sdriver.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.peltafen.application.Application;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.general.GeneralDriver;
import com.peltafen.widget.ExtendedTextView;

import unnamed.AppPrefs;
import unnamed.CompanyTable;
import unnamed.EventListener;
import unnamed.RegisterByImeiRequest;
import com.peltafen.driver.resources.LayoutRes2;
import unnamed.StringResourceIds;
import unnamed.UserDao;
import unnamed.UserProfile;
import unnamed.ViewIdConstants;

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener
{
    protected ExtendedTextView contentView;
    protected BaseActivity activity;
    protected Object data;
    protected EventListener listener;

    /**
     * listener stays null with this constructor, so a successful restore only shows the toast.
     */
    public <T> TwoButtonDialog(BaseActivity activity, T data)
    {
        super(activity, LayoutRes2.dialog_two_button);

        this.activity = activity;
        this.data = data;
    }

    public <T> TwoButtonDialog(BaseActivity activity, T data, EventListener listener)
    {
        super(activity, LayoutRes2.dialog_two_button);

        this.activity = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void populateContent(Dialog dialog)
    {
        contentView = (ExtendedTextView) dialog
                .findViewById(ViewIdConstants.dialog_two_btn_content);
        contentView.setTextValue(data);

        ExtendedTextView positiveButton = (ExtendedTextView) dialog
                .findViewById(ViewIdConstants.positive_btn);
        positiveButton.setText(StringResourceIds.btn_restore_register);
        positiveButton.setOnClickListener(this);

        ExtendedTextView negativeButton = (ExtendedTextView) dialog
                .findViewById(ViewIdConstants.negative_btn);
        negativeButton.setText(StringResourceIds.btn_registry);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The dialog closes before either action runs; on a failed restore, showError shows it
        // again with an error.
        dismiss();
        int id = v.getId();

        if (id == ViewIdConstants.positive_btn)
        {
            startRegistration();
        }
        else if (id == ViewIdConstants.negative_btn)
        {
            // Local state is reset before leaving: the company is deleted and the device marked
            // unregistered. A new profile with notifications on and the current time as last login
            // is saved, then this activity finishes.
            CompanyTable.deleteCompany(activity);
            AppPrefs.setRegisterDevice(false);
            UserProfile profile = new UserProfile();
            profile.setNotificationsEnabled(true);
            profile.lastLoginTime = System.currentTimeMillis();
            UserDao.updateUserStatus(activity, profile);
            Intent intent = new Intent(activity, GeneralDriver.REGISTER.getActivityClass());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void startRegistration()
    {
        // Without network nothing is sent, and the already dismissed dialog stays closed.
        if (activity.checkNetwork())
        {
            Dialogs.show(activity,
                    Integer.valueOf(StringResourceIds.register_alert_wait));
            new RegisterByImeiRequest(new RegisterResultListener(this))
                    .sendRegisterByImei((Application) activity.getApplication());
        }
    }

    /**
     * Replaces the dialog text with the error message and shows the dialog
     * again.
     */
    void showError(int errorRes)
    {
        // contentView is set in populateContent, so this relies on the dialog having been shown at
        // least once.
        contentView.setText(errorRes);
        activity.showDialog(this);
    }
}
