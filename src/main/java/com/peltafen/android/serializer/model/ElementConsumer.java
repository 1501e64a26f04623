package com.peltafen.android.serializer.model;

/***
 * interface xử lý với một đối tượng
 * @param <T> kiểu dữ liệu đối tượng
 */
public interface ElementConsumer<T> {
    /**
     * Receives one element of a collection.
     */
    void accept(T element);
}
