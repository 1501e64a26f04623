/*
 * Why a driver is asked to move, hinted as signed 8-bit data; ReasonInfo carries one.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum MoveReason {
	NONE,
	FAR_LONG_TIME,
	REQUEST_MOVE_TO_CUSTOMER,
	DONT_MOVE_GOING_CATCHED_CUSTOMER
}
