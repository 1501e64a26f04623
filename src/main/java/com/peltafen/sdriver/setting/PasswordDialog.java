/*
 * Shows a masked password prompt and, when the typed text matches the DEVELOPER_PW config value,
 * closes itself and passes the triggering view to the listener given to the constructor. The OK
 * button and the keyboard's Done action both go through checkPassword. The cancel button only
 * dismisses. Tapping the field's value image clears the text. onDialogReady asks the window to
 * show the soft keyboard as the dialog appears.
 */
package com.peltafen.sdriver.setting;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ImageEditTextLayout;

import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class PasswordDialog extends BaseDialog {

    ImageEditTextLayout passwordLayout;
    /**
     * Runs only after a successful check; if it is null, a match just closes the dialog.
     */
    private View.OnClickListener okListener;
    public PasswordDialog(BaseActivity activity, View.OnClickListener listener) {
        super(activity, LayoutIds.dialog_password, true);
        okListener = listener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        passwordLayout = (ImageEditTextLayout) dialog.findViewById(ViewIdConstants.PasswordDialog_pw);
        passwordLayout.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        passwordLayout.hideValueImage();
        // Selecting all now and on every later focus lets a new attempt overwrite the previous one
        // instead of appending to it.
        passwordLayout.getEditText().setSelectAllOnFocus(true);
        passwordLayout.getEditText().selectAll();
        passwordLayout.getValueImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordLayout.getEditText().setText("");
            }
        });
        passwordLayout.addTextWatcher(new PasswordTextWatcher(this));
        passwordLayout.setEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        boolean handled = false;
                        // Only the Done action is consumed; any other action returns false so the
                        // default editor handling still applies.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            checkPassword(v);
                            handled = true;
                        }
                        return handled;
                    }

                });

        Button cancelButton = (Button) dialog.findViewById(ViewIdConstants.PasswordDialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button okButton = (Button) dialog.findViewById(ViewIdConstants.PasswordDialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassword(v);
            }
        });
    }

    @Override
    public void onDialogReady(Dialog dialog) {
        if(dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void checkPassword(View v){
        // Both sides are upper-cased, so "abc" matches a configured "ABC"; if the configured value
        // is empty, any input passes.
        String developerPw = AppConfig.getString("DEVELOPER_PW").toUpperCase();
        if(developerPw.isEmpty() || passwordLayout.getText().toUpperCase().equals(developerPw)){
            // The dialog is dismissed before the listener runs, so anything the listener opens
            // appears on its own.
            dismiss();
            if(okListener != null) {
                okListener.onClick(v);
            }
        }else {
            ToastUtils.showSimple(activity, "Nhập sai mật khẩu");
        }
    }
}
