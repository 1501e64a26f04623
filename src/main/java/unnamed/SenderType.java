/*
 * Ten sender categories, from UNKNOWN to GUEST_FROM_DRIVER, under a signed 8-bit hint.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum SenderType {
	UNKNOWN,
	USER,
	OPERATOR,
	SERVER,
	DRIVER,
	PARTNER_STAXI, 
	FLOOR, 
	WEB_MANAGER, 
	RADIO, 
	GUEST_FROM_DRIVER;
}
