/*
 * Plain holder for the four text views of one list item.
 */
package com.peltafen.sdriver.setting.bluetooth;

import android.widget.TextView;

class ItemViewHolder {
    TextView titleText;
    TextView subtitleText;
    TextView detailText;
    TextView statusText;
}
