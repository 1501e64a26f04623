/*
 * Dialog for picking a history date range and the trip types to include. newInstance puts the
 * given Calendars and listener straight into the fields, and setupContent loads the pickers from
 * them, so both dates must be non-null. onClick dispatches by view id. The three quick buttons
 * search fixed spans, and the select button reads the pickers back and sends the range with the
 * picked types. The type row opens a multi-choice AlertDialog whose listeners share selectedTypes,
 * typeNames and typeText with this dialog.
 */
package com.peltafen.sdriver.history;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.datepicker.CustomDatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.Dimens;
import unnamed.LayoutIds;
import unnamed.ResHistoryTypeIds;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class DateHistoryDialog extends AbstractHistoryDialogFrm implements View.OnClickListener {
    private CustomDatePicker fromDatePicker;
    private CustomDatePicker toDatePicker;
    TextView typeText;
    String[] typeNames;
    /**
     * Holds zero-based indexes into typeNames, kept in click order until TypeOkClickListener sorts
     * them.
     */
    List<Integer> selectedTypes = new ArrayList<>();

    public static DateHistoryDialog newInstance(Calendar fromDate, Calendar toDate, DateRangeListener listener) {

        DateHistoryDialog dateRangeDialog = new DateHistoryDialog();
        Bundle args = createArguments(StringResourceIds.history_time_trip, LayoutIds.dialog_date_history);

        dateRangeDialog.fromDate = fromDate;
        dateRangeDialog.toDate = toDate;

        dateRangeDialog.listener = listener;
        dateRangeDialog.setArguments(args);
        return dateRangeDialog;
    }

    @Override
    protected void setupContent(View rootView) {
        ExtendedTextView allBtn = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_search_one_btn);
        allBtn.setOnClickListener(this);

        ExtendedTextView weekBtn = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_search_two_btn);
        weekBtn.setOnClickListener(this);

        ExtendedTextView monthBtn = (ExtendedTextView) rootView.findViewById(ViewIdConstants.history_search_three_btn);
        monthBtn.setOnClickListener(this);

        // Read from the same array resource that the choice dialog lists, so an index means the
        // same type in both.
        typeNames = activity.getResources().getStringArray(ResHistoryTypeIds.history_type);
        fromDatePicker = (CustomDatePicker) rootView.findViewById(ViewIdConstants.from_date_picker);
        // The pickers start at the dates passed to newInstance, so fromDate and toDate must be set
        // before the view is built.
        fromDatePicker.updateDate(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH));

        toDatePicker = (CustomDatePicker) rootView.findViewById(ViewIdConstants.to_date_picker);
        toDatePicker.updateDate(toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DAY_OF_MONTH));

        typeText = (TextView) rootView.findViewById(ViewIdConstants.history_type);
        typeText.setOnClickListener(this);
        Button selectDateBtn = (Button) rootView.findViewById(ViewIdConstants.history_select_btn);
        selectDateBtn.setOnClickListener(this);

        Button cancelDateBtn = (Button) rootView.findViewById(ViewIdConstants.history_cancel_btn);
        cancelDateBtn.setOnClickListener(this);
    }

    private void showTypeDialog(AlertDialog.Builder typeBuilder, final boolean enlargeText) {
        final float textSize = activity.getResources().getDimension(Dimens.font_headline);
        AlertDialog typeDialog = typeBuilder.create();
        typeDialog.setOnShowListener(new HistoryShowListener(this, enlargeText, textSize));
        typeDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdConstants.history_select_btn) {
            // With no listener, the button only dismisses, without reading the pickers or
            // validating.
            if (listener != null) {
                // set(year, month, day) changes only the date and keeps the time of day already in
                // the Calendar. These are the objects given to newInstance, so the caller's
                // Calendars change too.
                fromDate.set(fromDatePicker.getYear(), fromDatePicker.getMonth(), fromDatePicker.getDayOfMonth());
                toDate.set(toDatePicker.getYear(), toDatePicker.getMonth(), toDatePicker.getDayOfMonth());

                // On an invalid range, isValidRange has already shown a toast, and the early
                // return keeps the dialog open for correction.
                if (isValidRange()) {
                    List<Byte> typeList = new ArrayList<>();
                    for (Integer i : selectedTypes) {
                        // Indexes are sent one-based as bytes, so picking the first and third
                        // types sends [1, 3].
                        typeList.add((byte) (i + 1));
                    }
                    listener.onRangeSelected(fromDate, toDate, typeList);
                } else {
                    return;
                }

            }
            dismiss();

        } else if (id == ViewIdConstants.history_cancel_btn) {
            dismiss();

        } else if (id == ViewIdConstants.history_type) {


            AlertDialog.Builder typeBuilder = new AlertDialog.Builder(activity);
            boolean[] isSelected = new boolean[typeNames.length];
            // A null checked array shows every row unchecked.
            if (selectedTypes.size() == 0) {
                isSelected = null;
            } else {
                for (int i = 0; i < selectedTypes.size(); i++) {
                    // Each stored index ticks its row, so the dialog reopens with the earlier
                    // picks; for example, [2, 0] ticks rows 0 and 2.
                    isSelected[selectedTypes.get(i)] = true;
                }
            }


            typeBuilder.setTitle(StringResourceIds.history_type_trip)
                      .setMultiChoiceItems(ResHistoryTypeIds.history_type, isSelected, new TypeChoiceClickListener(this))
                      .setPositiveButton(StringResourceIds.history_ok, new TypeOkClickListener(this))
                      .setNegativeButton(StringResourceIds.history_cancel, new CancelClickListener(this));
            // Passing true lets HistoryShowListener enlarge both buttons on large screens.
            showTypeDialog(typeBuilder, true);

        } else if (id == ViewIdConstants.history_search_one_btn) {
            // DAYS_TODAY is 0, so the range starts and ends at the current time.
            searchLastDays(DAYS_TODAY);

        } else if (id == ViewIdConstants.history_search_two_btn) {
            searchLastDays(DAYS_WEEK);

        } else if (id == ViewIdConstants.history_search_three_btn) {
            searchLastDays(DAYS_MONTH);

        }
    }
}
