package com.peltafen.android.serializer.model;

/**
 * <b>Mục đích:</b> lớp trừu tượng có chứa hàm trả về một Object
 */

public interface ObjectProvider {
    /**
     * Supplies one value of any type.
     */
    Object getValue();
}
