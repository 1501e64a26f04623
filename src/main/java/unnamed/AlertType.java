/*
 * Lists alert kinds, hinted as signed 8-bit data, with UNKNOWN as ordinal zero.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum AlertType {
	UNKNOWN,
	SOS,
	TRAFFIC_JAM
}
