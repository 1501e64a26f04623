/*
 * Four roles, DRIVER, OPERATOR, SERVER and CUSTOMER; ParcelData carries one.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum UserRole {
	DRIVER,
	OPERATOR,
	SERVER,
	CUSTOMER;
}
