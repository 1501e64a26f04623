/*
 * Customer presence sent in each PingRequest as one signed byte; onDisconnectTick rescans unless
 * it is HAS_CUSTOMER.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum CustomerState
{
	/** 0x00 */
	NONE,
	/** 0x01 */
	HAS_CUSTOMER,
	/** 0x02 */
	HAS_CUSTOMER_STOP_WAIT,
	/** 0x03 */
	NO_CUSTOMER
}
