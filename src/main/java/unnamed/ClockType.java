/*
 * Clock flag sent in each PingRequest, encoded as one signed byte.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum ClockType
{
	/** 0x00 */
	NONE,
	/** 0x01 */
	CLOCK
}
