/*
 * When OK is pressed in the type choice dialog, writes the picks into the dialog's typeText. It
 * shows the "all" string when every type is picked, otherwise the names in index order separated
 * by " ; ". Sorting happens in place, so DateHistoryDialog later sends the types in ascending
 * order.
 */
package com.peltafen.sdriver.history;

import android.content.DialogInterface;

import java.util.Collections;

import unnamed.StringResourceIds;

class TypeOkClickListener implements DialogInterface.OnClickListener {

      final DateHistoryDialog dialog;

      TypeOkClickListener(DateHistoryDialog dialog) {
            this.dialog = dialog;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
            // The length check stops an empty typeNames with no picks from showing "all".
            if (this.dialog.selectedTypes.size() == this.dialog.typeNames.length && this.dialog.typeNames.length > 0) {
                  this.dialog.typeText.setText(StringResourceIds.history_type_trip_all);
            } else {
                  StringBuilder sb = new StringBuilder();
                  Collections.sort(this.dialog.selectedTypes);
                  for (int i = 0; i < this.dialog.selectedTypes.size(); ++i) {
                        sb.append(this.dialog.typeNames[this.dialog.selectedTypes.get(i)]).append(" ; ");
                  }

                  String tmp = sb.toString();
                  if (tmp != null) {
                        if (!tmp.isEmpty()) {
                              // Cutting two characters removes the trailing "; " but keeps the
                              // space before it; for example, picks 0 and 2 with names A, B, C
                              // give "A ; C ".
                              String newstr = tmp.substring(0, tmp.length() - 2);
                              this.dialog.typeText.setText(newstr);
                        } else {
                              // With no picks, the text is cleared.
                              this.dialog.typeText.setText("");
                        }
                  }
            }
      }
}
