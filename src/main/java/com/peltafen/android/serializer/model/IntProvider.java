package com.peltafen.android.serializer.model;

/**
 * <b>Mục đích:</b> lớp trừu tượng có chứa hàm trả về một số nguyên int
 */
public interface IntProvider {
    /**
     * Single int supplier named size.
     */
    int size();
}
