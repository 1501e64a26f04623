/*
 * Runs the device registration screen, where the user types a key and either registers with it or
 * restores an earlier registration. Each request goes over the network behind a wait dialog.
 * Results come back through RegisterCallback or RestoreCallback, which dismiss the dialog and then
 * call showAlert or goToLogin. The key field is written in detectScreenSize before the request is
 * sent, and RegisterCallback reads it back when it stores the company record.
 */
package com.peltafen.sdriver.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltafen.application.Application;
import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.general.GeneralDriver;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.ImageEditTextLayout;
import com.peltafen.widget.image.RecyclingImageView;

import unnamed.AppPrefs;
import unnamed.AttrIds;
import unnamed.Dimens;
import unnamed.DriverRegisterRequest;
import unnamed.LayoutIds;
import unnamed.RegisterByImeiRequest;
import com.peltafen.driver.resources.ColorResources;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class RegisterActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    private ImageEditTextLayout keyInput;
    private ExtendedTextView alertView;

    String key;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarColor2(ResourceUtils.resolveThemeColor(this, AttrIds.register_bg, ColorResources.register_bg));
        setContentView(LayoutIds.register_activity);
        setupLogo();
        keyInput = (ImageEditTextLayout) findViewById(ViewIdConstants.register_key);
        keyInput.addTextWatcher(this);
        keyInput.setEditorActionListener(this);
        keyInput.getEditText().clearFocus();
        keyInput.setEditTextColor(ContextCompat.getColor(this, ColorResources.register_hint_text));
        findViewById(ViewIdConstants.register_btn).setOnClickListener(this);
        findViewById(ViewIdConstants.restore_register_btn).setOnClickListener(this);

        alertView = (ExtendedTextView) findViewById(ViewIdConstants.register_btn_alert);

        final ExtendedTextView aVesion = (ExtendedTextView) findViewById(ViewIdConstants.about_vesion);
        aVesion.setText(getString(StringResourceIds.about_version, UiUtils.getAppVersionName((Context) this)));

        // Only when isLoggedIn holds, and only if the layout contains the debug view, is the
        // stored TCP name shown; if the view is missing, this step is skipped.
        if (isLoggedIn()) {
            final ExtendedTextView tcpName = (ExtendedTextView) findViewById(ViewIdConstants.debug_show_ip);
            if (tcpName != null) {
                tcpName.setVisibility(View.VISIBLE);
                tcpName.setText(AppPrefs.getTcpName());
            }
        }

        // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
        getWindow().setSoftInputMode(18);
    }

    /**
     * Shows the alert line with the given string resource; it stays visible until onTextChanged
     * finds a non-empty key.
     */
    final void showAlert(int i) {
        alertView.setVisibility(View.VISIBLE);
        alertView.setText(i);
    }

    /**
     * Despite its name, this validates and sends the registration. It returns false with no
     * request when checkNetwork fails or the key is empty, and the empty case also shows an alert.
     * It returns true once the request is sent, and that result feeds onEditorAction.
     */
    protected boolean detectScreenSize() {
        boolean z = false;
        boolean checkNetwork = checkNetwork();
        if (checkNetwork) {
            // The key is stored in the field rather than a local, because RegisterCallback reads
            // activity.key when the response arrives.
            key = keyInput.getText();
            if (key.isEmpty()) {
                showAlert(StringResourceIds.register_alert_empty);
            } else {
                Dialogs.show(this, Integer.valueOf(StringResourceIds.register_alert_wait));
                new DriverRegisterRequest(new RegisterCallback(this)).sendRegistration(key, (Application) getApplication());
                z = true;
            }
        }
        return z;
    }

    /**
     * Sends a restore request that carries no key, and its result goes to RestoreCallback; nothing
     * happens when checkNetwork fails.
     */
    public void restoreRegister() {
        if (checkNetwork()) {
            Dialogs.show(this, Integer.valueOf(StringResourceIds.register_alert_wait));
            new RegisterByImeiRequest(new RestoreCallback(this)).sendRegisterByImei((Application) getApplication());
        }
    }

    /**
     * Both buttons share this listener, and clicks from any other id are ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIdConstants.register_btn) {
            detectScreenSize();
        } else if (id == ViewIdConstants.restore_register_btn) {
            restoreRegister();
        }
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-checks the whole field on every change: any text hides the alert, and emptying the field
     * shows the empty-key alert again.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!keyInput.getText().isEmpty()) {
            alertView.setVisibility(View.GONE);
        } else {
            showAlert(StringResourceIds.register_alert_empty);
        }
    }

    /**
     * Action id 2 is EditorInfo.IME_ACTION_GO and is the only action that submits. It reports the
     * action as handled only when a request actually went out.
     */
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = false;
        if (i == 2) {
            z = detectScreenSize();
        }
        return z;
    }

    /**
     * When isLargeScreen is false, the logo is forced into a square with the login_logo dimension
     * on both sides, so 96 px gives 96 by 96; large screens keep the layout's own size.
     */
    public void setupLogo() {
        RecyclingImageView logo = (RecyclingImageView) findViewById(ViewIdConstants.register_logo);
        if (!isLargeScreen()) {
            int pixels = getDimensionPixels(Dimens.login_logo);
            logo.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
        }
    }

    /**
     * Marks the device as registered in preferences before starting the login screen, then
     * finishes this activity so that Back does not return to it.
     */
    public void goToLogin() {
        AppPrefs.setRegisterDevice(true);
        Intent intent = new Intent(this, GeneralDriver.LOGIN.getActivityClass());
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }
}
