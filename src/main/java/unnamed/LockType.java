/*
 * Reasons a driver may be locked, each tied to a string resource for its alert. The declaration
 * order fixes each ordinal, and the enum is annotated as signed 8-bit.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum LockType {
	//@formatter:off
	NONE(StringResourceIds.lock_by_general),
	BY_POINT(StringResourceIds.lock_by_point_alert),
	BY_NUMBER_VIOLATE_PUBLIC(StringResourceIds.lock_by_number_violate_public_alert),
	BY_NUMBER_VIOLATE_PRIVATE(StringResourceIds.lock_by_number_violate_private_alert);
	//@formatter:on

	public int messageResId;

	LockType(int messageResId) {
		this.messageResId = messageResId;
	}
}
