/*
 * Keeps DateHistoryDialog.selectedTypes in step with the type checkboxes: checking a row adds its
 * index once, and unchecking removes it.
 */
package com.peltafen.sdriver.history;

import android.content.DialogInterface;

class TypeChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {

      final DateHistoryDialog dialog;

      TypeChoiceClickListener(DateHistoryDialog dialog) {
            this.dialog = dialog;
      }

      @Override
      public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            if (isChecked && !this.dialog.selectedTypes.contains(which)) {
                  this.dialog.selectedTypes.add(which);
            } else if (this.dialog.selectedTypes.contains(which)) {
                  // Integer.valueOf makes remove drop the element equal to which, not the element
                  // at that position; for example, with [3, 0], unchecking 0 leaves [3].
                  this.dialog.selectedTypes.remove(Integer.valueOf(which));
            }
      }
}
