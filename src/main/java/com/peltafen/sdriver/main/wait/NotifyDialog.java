/*
 * One-button dialog that shows a notification's title, styled with the wait-dialog colours. The
 * views are built in populateContent, while the notification arrives through setValue, which may
 * run before or after the views exist. setValue stores the item, updates the message if it is
 * already built and refreshes the notify badge. Clicking OK records the current time as the
 * last-article time, closes the dialog, then passes the click to the notification's own listener
 * if it has one.
 */
package com.peltafen.sdriver.main.wait;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.notify.NotifyItem;

import unnamed.AppPrefs;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class NotifyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Null until populateContent runs; setValue checks it before writing.
     */
    protected ExtendedTextView messageView;
    private MainActivity mainActivity;
    private ExtendedTextView okButton;
    private NotifyItem notification;

    public NotifyDialog(MainActivity activity) {
        super(activity, LayoutIds.dialog_one_button);
        this.mainActivity = activity;
    }

    @Override
    public void populateContent(Dialog dialog) {
        View contentLayout = dialog
                .findViewById(ViewIdConstants.simple_dialog_content_layout);
        contentLayout.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.waiting_dialog_notify_content));

        ExtendedTextView title = dialog.findViewById(ViewIdConstants.alert_title);
        title.setTextValue(Integer.valueOf(StringResourceIds.driver_title_dialog_for_notify));
        title.setTextColor(ContextCompat.getColor(mainActivity, ColorResources.waiting_dialog_text_title_color));

        messageView = dialog.findViewById(ViewIdConstants.alert_textview);
        // Relies on setValue having supplied the notification first, since its title is read here
        // without a null check.
        messageView.setTextValue(notification.title);
        messageView.setTextColor(ContextCompat.getColor(mainActivity, ColorResources.waiting_dialog_text_color));

        okButton = dialog.findViewById(ViewIdConstants.ok_btn);
        okButton.setOnClickListener(this);
        okButton.setTextValue(Integer.valueOf(StringResourceIds.driver_dialog_for_notify_btn));
        okButton.setBackgroundColor(ContextCompat.getColor(mainActivity, ColorResources.waiting_dialog_notify_btn));
        okButton.setTextColor(ContextCompat.getColor(mainActivity, ColorResources.waiting_dialog_text_color));
        // Requests a redraw after the background and text colour changes.
        okButton.invalidate();

        View divider = dialog.findViewById(ViewIdConstants.simple_dialog_divider);
        divider.setVisibility(View.GONE);
    }

    @Override
    public <T> void setValue(int requestCode, T object) {
        notification = (NotifyItem) object;
        if (messageView != null)
            messageView.setTextValue(notification.title);
        mainActivity.getNotifyStore().updateBadge();
    }

    @Override
    public void onClick(View v) {
        // Stored as milliseconds since the epoch.
        AppPrefs.setLastArticleTime(System.currentTimeMillis());
        dismiss();
        // The listener receives the OK button view as its argument.
        if (notification != null && notification.clickListener != null)
            notification.clickListener.onClick(v);
    }
}
