package com.peltafen.android.serializer.model;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import java.util.Set;

/**
 * ArrayMap with chainable iteration helpers. Index loops walk entries in the map's storage order.
 */
public class ArrayMapStream<K, V> extends ArrayMap<K, V> {

    public ArrayMapStream() {
        super();
    }

    public ArrayMapStream(int capacity) {
        super(capacity);
    }

    public ArrayMapStream(ArrayMap<K, V> map) {
        super(map);
    }

    /**
     * duyệt mảng
     *
     * @param consumer thực thi lệnh
     */
    public ArrayMapStream<K, V> forEachEntry(@NonNull PairConsumer<K, V> consumer) {
        // size() is read on each pass. The consumer must not add or remove entries, or indexes
        // shift and entries are skipped or repeated.
        for (int i = 0; i < size(); i++) {
            consumer.accept(keyAt(i), valueAt(i));
        }
        return this;
    }

    /**
     * duyệt mảng
     *
     * @param consumer thực thi lệnh
     */
    public ArrayMapStream<K, V> forEachValue(@NonNull ValueConsumer<V> consumer) {
        for (int i = 0; i < size(); i++) {
            consumer.accept(valueAt(i));
        }
        return this;
    }

    /**
     * duyệt mảng theo tập khóa
     *
     * @param consumer thực thi lệnh
     */
    public ArrayMapStream<K, V> forEachEntryByKey(@NonNull PairConsumer<K, V> consumer) {
        Set<K> keys = keySet();
        for (K k : keys) {
            // Each key costs an extra get() lookup. The index-based forEachEntry gives the same
            // pairs without it.
            consumer.accept(k, get(k));
        }
        return this;
    }

    /**
     * duyệt giá trị theo tập khóa
     *
     * @param consumer thực thi lệnh
     */
    public ArrayMapStream<K, V> forEachValueByKey(@NonNull ValueConsumer<V> consumer) {
        Set<K> keys = keySet();
        for (K k : keys) {
            consumer.accept(get(k));
        }
        return this;
    }

    /**
     * lọc giá trị mảng
     *
     * @param predicate điều kiện lọc
     */
    public ArrayMapStream<K, V> filterValues(@NonNull Transformer<V, Boolean> predicate) {
        // Returns a new map and leaves this one unchanged. An empty result is an empty map, never
        // null.
        ArrayMapStream<K, V> stream = new ArrayMapStream<>();
        V value;
        for (int i = 0; i < size(); i++) {
            value = valueAt(i);
            // The predicate must not return null; unboxing a null Boolean throws
            // NullPointerException.
            if (predicate.apply(value)) {
                stream.put(keyAt(i), value);
            }
        }
        return stream;
    }

    public void compact() {
    }
}
