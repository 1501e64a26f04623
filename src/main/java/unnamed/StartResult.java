/*
 * Result byte of AckStartMessage, encoded as one signed byte.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum StartResult {
	UNKNOWN,
	CORRECTLY_XNCODE;
}
