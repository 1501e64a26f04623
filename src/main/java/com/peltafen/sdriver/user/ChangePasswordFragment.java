/*
 * Dialog that lets the user change their password. Three masked fields are checked locally, then a
 * ChangePassTask is submitted, and its result comes back through onEvent. The activity reference
 * set in onContentReady is used by every other method, so setupContent, changePassword and the
 * keyboard callbacks all rely on it being set first. The confirm button and the Done key of the
 * verify field both lead to changePassword. On success the new value is stored through UserDao,
 * copied into the in-memory user and the app is restarted. Keyboard events hide or show the title
 * bar.
 */
package com.peltafen.sdriver.user;

import android.support.v4.content.ContextCompat;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.peltafen.base.base.KeyboardListener;
import com.peltafen.base.base.KeyboardVisibilityDetector;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.widget.ImageEditTextLayout;

import unnamed.ChangePassResult;
import unnamed.ChangePassTask;
import unnamed.CollectionUtils;
import unnamed.ErrorLogger;
import unnamed.EventListener;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UserDao;
import unnamed.ViewIdConstants;

public class ChangePasswordFragment extends AbstractDialogFragment implements KeyboardListener, EventListener {
    /**
     * Cast from getActivity in onContentReady and null until then; every other method dereferences
     * it.
     */
    private UserActivity activity;
    private ImageEditTextLayout oldPasswordLayout;
    private ImageEditTextLayout newPasswordLayout;
    private ImageEditTextLayout verifyPasswordLayout;

    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        // The arguments pair the dialog title string id with the layout id to inflate.
        changePasswordFragment.setArguments(createArguments(StringResourceIds.user_change_password_title, LayoutIds.setting_change_password_fragment));
        return changePasswordFragment;
    }

    @Override
    public void onContentReady(View contentView) {
        activity = (UserActivity) getActivity();
        activity.detectScreenSize();
    }

    @Override
    public void setupContent(View contentView) {
        oldPasswordLayout = (ImageEditTextLayout) contentView.findViewById(ViewIdConstants.old_password);
        // Each field gets a transparent background and a password transformation, so typed
        // characters are masked.
        oldPasswordLayout.getEditText().setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        oldPasswordLayout.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        newPasswordLayout = (ImageEditTextLayout) contentView.findViewById(ViewIdConstants.new_password);
        newPasswordLayout.getEditText().setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        newPasswordLayout.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        verifyPasswordLayout = (ImageEditTextLayout) contentView.findViewById(ViewIdConstants.new_password_verify);
        verifyPasswordLayout.getEditText().setBackgroundColor(ContextCompat.getColor(activity, ColorResources.full_transperent));
        verifyPasswordLayout.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        // Only the verify field, the last of the three, submits on the keyboard's Done action.
        verifyPasswordLayout.setEditorActionListener(new PasswordEditorActionListener(this));
        contentView.findViewById(ViewIdConstants.change_password_confirm).setOnClickListener(new PasswordConfirmClickListener(this));
        final View rootView = contentView.findViewById(ViewIdConstants.pwd_root_view);
        // The detector watches the root view and reports to onKeyboardShown and onKeyboardHidden
        // below.
        final KeyboardVisibilityDetector keyboardVisibilityDetector = new KeyboardVisibilityDetector(rootView);
        keyboardVisibilityDetector.setKeyboardListener(this);
        // ADJUST_RESIZE lets the window shrink around the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    final void changePassword() {
        // When checkNetwork returns false, the method returns without validating or showing
        // anything of its own.
        if (activity.checkNetwork()) {
            final String oldPass = oldPasswordLayout.getText();
            final String newPass = newPasswordLayout.getText();
            final String verifyPass = verifyPasswordLayout.getText();
            // Checks run in order and stop at the first failure, each with its own toast. A field
            // holding only spaces counts as empty.
            if (oldPass.trim().isEmpty() || newPass.trim().isEmpty() || verifyPass.trim().isEmpty()) {
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_alert_empty));
            } else if (!activity.user.token.trim().equals(oldPass.trim())) {
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_old_fail_alert));
            } else if (!newPass.trim().equals(verifyPass.trim())) {
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_new_verify_fail_alert));
            } else if (CollectionUtils.containsWhitespace(newPasswordLayout.getText())) {
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_new_fail_alert));
            } else {
                // The wait dialog stays up until onEvent dismisses it, and the task is given this
                // fragment as its listener.
                Dialogs.show(activity, Integer.valueOf(StringResourceIds.setting_new_password_wait));
                ChangePassTask changePassTask = new ChangePassTask(this);
                changePassTask.submitChangePass(activity.user, newPasswordLayout.getText());
            }
        }
    }

    @Override
    public <T> void onEvent(int what, T arg) {
        // Every outcome, including failure, first dismisses the wait dialog opened in
        // changePassword.
        Dialogs.dismiss(activity);
        // A null argument is treated as no usable server response and shows a retry message.
        if (arg == null) {
            activity.showDialog(new SimpleDialog(activity,
                    Integer.valueOf(StringResourceIds.server_waiting_retry)));
        } else {
            ErrorLogger.log("updateResult Finishing = " + activity.isFinishing());
            final ChangePassResult updateResult = (ChangePassResult) arg;
            // A missing or empty result string is reported and never saved.
            if (updateResult.result == null || updateResult.result.isEmpty())
                ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_password_is_empty));
            else {
                // The returned value is written to storage first. The in-memory token changes only
                // when that write reports success, which keeps the two in step.
                final boolean isUpdated = UserDao.updatePassword(activity, activity.user.userId, updateResult.result);
                if (isUpdated) {
                    activity.user.token = updateResult.result;
                    ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_update_success_alert));
                    // All dialog fragments are closed before restartApp is called.
                    activity.dismissAllDialogFragments();
                    activity.restartApp();
                } else {
                    ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.password_update_fail_alert));
                }
            }
        }
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // Large screens in portrait always keep the title, and only other screen shapes hide it.
        if(activity.isLargeScreen() && !activity.isLandscape()){
            return;
        }
        // Ignored when another dialog is on top, so the title changes only while this fragment is
        // the top dialog.
        if(!(activity.getTopDialog() instanceof ChangePasswordFragment)){
            return;
        }
        // mContentView comes from the base class. A layout without title_pwd leaves nothing to
        // hide.
        View toolbar = mContentView.findViewById(ViewIdConstants.title_pwd);
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        // Uses the same guards as onKeyboardShown, so the title is restored under exactly the
        // conditions in which it was hidden.
        if(activity.isLargeScreen() && !activity.isLandscape()){
            return;
        }
        if(!(activity.getTopDialog() instanceof ChangePasswordFragment)){
            return;
        }
        View toolbar = mContentView.findViewById(ViewIdConstants.title_pwd);
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
    }
}
