/*
 * Contract for filling the two driver text lines on the in-car waiting screen.
 */
package com.peltafen.sdriver.main.acar.waiting;

import com.peltafen.widget.ExtendedTextView;

interface CarWaitTextBinder {
   void bindName(ExtendedTextView textView);

   void bindDetail(ExtendedTextView textView);
}
