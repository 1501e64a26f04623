package com.peltafen.android.serializer.model;

/***
 * interface xử lý với một cặp giá trị của object
 * @param <T> kiểu khóa
 * @param <U> kiểu giá trị
 */
public interface PairConsumer<T, U> {
    /**
     * Receives one key and its value.
     */
    void accept(T t, U u);
}
