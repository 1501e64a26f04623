package com.peltafen.android.serializer.model;

/***
 * interface xử lý với giá trị của object
 * @param <T> kiểu giá trị của object
 */
public interface ValueConsumer<T> {
    /**
     * Receives one value without its key.
     */
    void accept(T value);
}
