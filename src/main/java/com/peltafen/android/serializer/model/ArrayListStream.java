package com.peltafen.android.serializer.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * ArrayList with consumer-based helpers; no method here adds locking.
 */
public class ArrayListStream<T> extends ArrayList<T> {

    public ArrayListStream() {
        super();
    }

    public ArrayListStream(int capacity) {
        super(capacity);
    }

    public ArrayListStream(@NonNull Collection<? extends T> collection) {
        super(collection);
    }

    /**
     * duyệt mảng
     *
     * @param consumer thực thi lệnh
     */
    public void forEachItem(@NonNull ElementConsumer<T> consumer) {
        for (T item : this) {
            consumer.accept(item);
        }
    }

    /**
     * duyệt mảng
     *
     * @param consumer thực thi lệnh
     */
    public ArrayListStream<T> forEachItemChained(@NonNull ElementConsumer<T> consumer) {
        for (T item : this) {
            consumer.accept(item);
        }
        return this;
    }

    /**
     * sắp xếp mảng
     *
     * @param comparator đối tượng sắp xếp
     */
    public void sortWith(@NonNull Comparator<T> comparator) {
        if (size() > 1) {
            // Lists of 0 or 1 items are already sorted, so the sort call is skipped.
            Collections.sort(this, comparator);
        }
    }

    /**
     * duyệt mảng
     *
     * @param consumer thực thi lệnh
     */
    public void forEachIterator(@NonNull ElementConsumer<Iterator<T>> consumer) {
        // The consumer receives the iterator itself and must call next() each time, or hasNext()
        // stays true and the loop never ends.
        Iterator<T> iter = iterator();
        while (iter.hasNext()) {
            consumer.accept(iter);
        }
    }
}
