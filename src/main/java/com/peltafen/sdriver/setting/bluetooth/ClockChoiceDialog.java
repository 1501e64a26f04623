/*
 * Dialog that lists clock types, lets the user pick one and reports the confirmed choice.
 * populateContent binds a ClockChoiceAdapter to the list view and wires the OK button to
 * onConfirmClick. selectedItem holds the current pick; on confirm, onConfirmClick either asks the
 * user to choose or dismisses the dialog and notifies the listener.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.AbstractLayoutDialog;

import com.peltafen.sdriver.setting.bluetooth.ClockType;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class ClockChoiceDialog extends AbstractLayoutDialog {
  ClockSelectListener listener;

  BaseActivity activity;

  /**
   * Stays null until a clock is picked; confirming while it is null only shows a toast and keeps
   * the dialog open.
   */
  ClockType selectedItem;

  ClockChoiceDialog(BaseActivity activity, ClockSelectListener listener) {
    super(activity, LayoutIds.setting_choice_clock_dialog);
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void populateContent(Dialog d)
  {
    ClockChoiceAdapter adapter = new ClockChoiceAdapter(this);

    ListView list = (ListView)d.findViewById(ViewIdConstants.ChoiceClock_listview);
    list.setAdapter(adapter);

    View okBtn = d.findViewById(ViewIdConstants.ChoiceClock_btn_ok);
    okBtn.setOnClickListener(ClockConfirmClickListener.create(this));
  }

  static void onConfirmClick(ClockChoiceDialog dialog, View view)
  {
    if(dialog.selectedItem == null){
      ToastUtils.showSimple(dialog.activity, StringResourceIds.setting_choice_clock_alert);
    }
    else{
      // The dialog is dismissed before notifying, so the listener runs after it closes. With a
      // null listener, confirming just closes it.
      dialog.dismiss();
      if(dialog.listener != null)
        dialog.listener.onItemSelected(dialog.selectedItem);
    }
  }
}
