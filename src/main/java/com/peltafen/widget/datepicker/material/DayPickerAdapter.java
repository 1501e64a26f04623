/*
 * Subclass of l whose a(Context) override returns a new VietnameseMonthView, passing along the
 * owning SimpleDayPickerViewExtend and the inherited b.
 */
package com.peltafen.widget.datepicker.material;

import android.content.Context;

import com.borax12.materialdaterangepicker.date.MonthView;
import com.borax12.materialdaterangepicker.date.l;

class DayPickerAdapter extends l {
    final SimpleDayPickerViewExtend view;

    public DayPickerAdapter(SimpleDayPickerViewExtend view, Context context, com.borax12.materialdaterangepicker.date.a controller) {
        super(context, controller);
        this.view = view;
    }

    @Override
    public MonthView a(Context context) {
        return new VietnameseMonthView(this.view, context, null, this.b);
    }
}
