/*
 * Four ways a trip ends, from DONE to MISS_CAR, with a signed 8-bit hint.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum TripEndReason {
	DONE,
	DRIVER_CANCEL,
	CUSTOMER_CANCEL,
	MISS_CAR;
}
