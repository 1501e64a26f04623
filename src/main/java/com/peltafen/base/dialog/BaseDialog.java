/*
 * Base wrapper that builds and shows an Android Dialog for a BaseActivity from a layout resource.
 * The first show() builds the Dialog with the theme, content layout, cancelable flag, dismiss
 * listener and gravity, then calls the subclass's populateContent. Later calls reuse the built
 * Dialog and only run onDialogReady and the show listener before showing it. Passing a different
 * activity to show(BaseActivity, listener) discards the built Dialog, so it is rebuilt with the
 * new context. A static counter records how many instances have been constructed.
 */
package com.peltafen.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.ValueSetter;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StyleRes2;
import unnamed.ToastUtils;

public abstract class BaseDialog implements ValueSetter {
    /**
     * Shared by all subclasses; it is incremented in the main constructor and never decremented,
     * so it counts constructions, not live dialogs.
     */
    private static final AtomicInteger instanceCount = new AtomicInteger(0);
    public BaseActivity activity;
    protected int layoutRes;
    protected boolean cancelable = false;
    protected Dialog dialog;
    private int themeRes = StyleRes2.Theme_Dialog;
    private int gravity = Gravity.CENTER;
    private OnDialogShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Always throws, so every subclass must call one of the constructors that takes a layout.
     */
    public BaseDialog() {
        throw new IllegalArgumentException("Yêu cầu truyền dữ liệu khi gọi constructor dialog");
    }

    /**
     * Leaves activity null, so setActivity or show(BaseActivity, listener) must supply one before
     * show.
     */
    public BaseDialog(int layoutResource) {
        this(null, layoutResource, false);
    }

    public BaseDialog(BaseActivity activity, int layoutResource) {
        this(activity, layoutResource, false);
    }

    public BaseDialog(BaseActivity activity,
                      int layoutResource,
                      boolean cancelable) {
        this(activity, layoutResource, cancelable, Gravity.CENTER);
    }

    public BaseDialog(BaseActivity activity,
                      int layoutResource,
                      boolean cancelable,
                      int gravity) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.layoutRes = layoutResource;
        themeRes = StyleRes2.Theme_Dialog;
        this.gravity = gravity;
        instanceCount.incrementAndGet();
    }

    /**
     * Hàm khởi tạo và show dialog
     */
    public void show() {
        show(null);
    }

    public void show(OnDialogShowListener listener) {
        // A Dialog cannot be built without an activity as its context.
        if (activity == null) {
            throw new IllegalArgumentException("Chưa khởi tạo activity mBaseActivity = null");
        }
        ToastUtils.cancel();
        // The settings below are applied only when the Dialog is first built; a later
        // setCanCancelable or setGravity has no effect until show(BaseActivity, listener) with
        // another activity forces a rebuild.
        if (dialog == null) {
            dialog = new Dialog(activity, themeRes);
            applyContentLayout(dialog);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(dismissListener);
            // applyGravity reads the dialog field, so it must run after the Dialog is assigned.
            applyGravity(gravity);

            // Views exist only after applyContentLayout, so populateContent can look them up here.
            populateContent(dialog);
        }
        onDialogReady(dialog);
        // A non-null listener replaces the stored one and is kept for later shows; passing null
        // keeps whichever listener was set before.
        if (listener != null) showListener = listener;
        if (showListener != null) {
            showListener.onShow(this);
        }
        dialog.show();
    }

    /**
     * Subclasses may override this to wrap layoutRes in another layout, as AbstractLayoutDialog
     * does.
     */
    protected void applyContentLayout(Dialog dialog) {
        dialog.setContentView(layoutRes);
    }

    /**
     * Show: có thể set base activity khác với lúc khởi tạo parent dialog
     */
    public void show(BaseActivity baseActivity,
                     OnDialogShowListener listener) {
        // A different activity makes the dialog be built again with the new context.
        if (baseActivity != this.activity) dialog = null;
        this.activity = baseActivity;
        show(listener);
    }

    public void onDialogReady(Dialog dialog) {

    }

    /**
     * Does nothing if the Dialog was never built or is not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public abstract void populateContent(Dialog dialog);

    public Dialog getDialog() {
        return dialog;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseDialog setCanCancelable(boolean can) {
        cancelable = can;
        return this;
    }

    public void setShowListener(OnDialogShowListener listener){
        showListener = listener;
    }

    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        // Attached to the Dialog now if it is built, otherwise when it is built.
        this.dismissListener = dismissListener;
        if (dialog != null) dialog.setOnDismissListener(dismissListener);
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns the total across all BaseDialog subclasses, not only this class.
     */
    public int getInstanceCount() {
        return instanceCount.get();
    }

    @Override
    public <T> void setValue(int id, T value) {

    }

    /**
     * Set dialog gravity
     */
    private void applyGravity(int gravity) {
        // getWindow may return null, in which case the gravity is not applied.
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(gravity);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public Dialog getCurrentDialog(){
        return dialog;
    }
}
