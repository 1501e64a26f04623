/*
 * Two-button confirmation dialog for a ReceivedFragment, built on the dialog_two_button layout.
 * populateContent fills in the message and both button labels and wires the buttons. The positive
 * button goes through ConfirmClickListener, which dismisses the dialog and then calls the
 * fragment's confirmAndFinish. The negative button goes through CancelClickListener, which only
 * dismisses.
 */
package com.peltafen.sdriver.main.receive;

import android.app.Dialog;

import com.peltafen.base.dialog.BaseDialog;
import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class CatchedUserConfirmDialog extends BaseDialog {
   /**
    * Kept so ConfirmClickListener can reach the fragment to confirm the pickup after dismissing.
    */
   ReceivedFragment fragment;

   public <T> CatchedUserConfirmDialog(ReceivedFragment fragment) {
      super(fragment.getBaseActivity(), LayoutIds.dialog_two_button, true);
      this.fragment = fragment;
   }

   @Override
   public void populateContent(Dialog dialog) {
      ExtendedTextView note = (ExtendedTextView) dialog.findViewById(ViewIdConstants.dialog_two_btn_content);
      note.setTextValue(Integer.valueOf(StringResourceIds.trip_confirm_alert_catched_user));
      ExtendedTextView positiveBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.positive_btn);
      positiveBtn.setTextValue(Integer.valueOf(StringResourceIds.trip_confirm_gapkhach_btn));
      positiveBtn.setOnClickListener(new ConfirmClickListener(this));
      ExtendedTextView negativeBtn = (ExtendedTextView) dialog.findViewById(ViewIdConstants.negative_btn);
      negativeBtn.setTextValue(Integer.valueOf(StringResourceIds.btn_exit));
      negativeBtn.setOnClickListener(new CancelClickListener(this));
   }
}
