/*
 * Two connection targets, SERVER and OPERATOR, marked with a signed 8-bit hint.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum ConnectTarget {
	SERVER,
	OPERATOR;
}
