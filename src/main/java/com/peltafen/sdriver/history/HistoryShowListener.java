/*
 * Runs when the type choice dialog appears. On large screens with enlargeText set, it enlarges
 * both buttons, and in every case it replaces the list's adapter with a CapsListAdapter. That
 * wrapper reads textSize and the dialog's activity back through this listener's fields.
 */
package com.peltafen.sdriver.history;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

class HistoryShowListener implements DialogInterface.OnShowListener {

      final DateHistoryDialog dialog;
      final boolean enlargeText;
      final float textSize;

      HistoryShowListener(DateHistoryDialog dialog, boolean enlargeText, float textSize) {
            this.dialog = dialog;
            this.enlargeText = enlargeText;
            this.textSize = textSize;
      }

      @Override
      public void onShow(DialogInterface dialog) {
            if (enlargeText && this.dialog.activity.isLargeScreen()) {
                  ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(textSize);
                  ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(textSize);
            }
            ListView listView = ((AlertDialog) dialog).getListView();
            ListAdapter originalAdapter = listView.getAdapter();
            // The original adapter stays as the delegate, so item data and checked state still
            // come from it.
            listView.setAdapter(new CapsListAdapter(this, originalAdapter));
      }

}
