/*
 * Lock or unlock action, annotated with a signed 8-bit data type hint.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum LockAction {
	//@formatter:off
	LOCKING,
	UNLOCK
	//@formatter:on
}
