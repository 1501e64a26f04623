/*
 * Callback that receives the picker itself once the user confirms a date.
 */
package unnamed;

import com.peltafen.widget.datepicker.CustomDatePicker;

public interface DatePickListener {
    void onDatePicked(CustomDatePicker picker);
}
