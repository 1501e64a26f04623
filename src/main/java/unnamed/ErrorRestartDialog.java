/*
 * One-button dialog that shows the error_load_company_sql message with a btn_restart label. If a
 * listener was supplied, pressing the button runs it. Otherwise pressing the button relaunches the
 * app through its launcher intent. The dialog is dismissed first in both cases.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.driver.resources.LayoutRes2;
import com.peltafen.driver.resources.ResourceIds;

public class ErrorRestartDialog extends BaseDialog implements View.OnClickListener {
    protected ExtendedTextView messageView;
    private ExtendedTextView okButton;
    private View.OnClickListener onOkListener;

    public <T> ErrorRestartDialog(BaseActivity activity) {
        super(activity, LayoutRes2.dialog_one_button);
    }

    /**
     * Passing onOkListener replaces the default restart with the caller's action.
     */
    public <T> ErrorRestartDialog(BaseActivity activity, final View.OnClickListener onOkListener) {
        super(activity, LayoutRes2.dialog_one_button);
        this.onOkListener = onOkListener;
    }

    @Override
    public void populateContent(Dialog dialog) {
        messageView = (ExtendedTextView) dialog.findViewById(ResourceIds.alert_textview);
        messageView.setText(StringResourceIds.error_load_company_sql);
        okButton = (ExtendedTextView) dialog.findViewById(ResourceIds.ok_btn);
        okButton.setText(StringResourceIds.btn_restart);
        okButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the dialog closes before the listener or the relaunch runs.
        dismiss();
        if (onOkListener != null) {
            onOkListener.onClick(v);
        } else {
            // relaunch the app from its launcher activity
            Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            // CLEAR_TOP closes any activities above an existing copy of the launcher activity in
            // the task, instead of stacking a new one on top.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(mStartActivity);
        }

    }
}
