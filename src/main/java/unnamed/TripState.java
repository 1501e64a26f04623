/*
 * Trip phase carried by BlackboxTripRequest and AckBlackboxTripMessage as one signed byte.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum TripState
{
	NONE,
	START,
	STOP_WAIT,
	END
}
