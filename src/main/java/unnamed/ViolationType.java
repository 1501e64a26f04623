/*
 * Violation categories with string resource ids, using the same four constant names as LockType.
 * fromOrdinal maps an int back to a constant.
 */
package unnamed;

import android.renderscript.Element;

@DataTypeHint(dataType = Element.DataType.SIGNED_8)
public enum ViolationType {
	//@formatter:off
    NONE(StringResourceIds.violate_none_type),
    BY_POINT(StringResourceIds.violate_point_type),
    BY_NUMBER_VIOLATE_PUBLIC(StringResourceIds.violate_public_type),
    BY_NUMBER_VIOLATE_PRIVATE(StringResourceIds.violate_private_type);
	//@formatter:on

	public int messageResId;

	ViolationType(int messageResId) {
		this.messageResId = messageResId;
	}

	/**
	 * Scans values() for a matching ordinal, so 2 gives BY_NUMBER_VIOLATE_PUBLIC. A negative or
	 * out-of-range number returns NONE instead of throwing.
	 */
	public static ViolationType fromOrdinal(int target) {
		for (ViolationType item : ViolationType.values()) {
			if (item.ordinal() == target) {
				return item;
			}
		}
		return NONE;
	}
}
