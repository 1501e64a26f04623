package com.peltafen.android.serializer.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <b>Mục đích:</b>
 * <p>
 * Các phương thức trong lớp này đã được đồng bộ trong quá trình sử dụng
 * nên không cần phải sử dụng từ khóa synchronized bên ngoài
 */
public class SyncArrayList<E> extends ArrayList<E> {

    /**
     * Wrapper around this list, used only as the monitor. Only methods overridden below lock on
     * it; set, size, addAll and the rest inherited from ArrayList do not.
     */
    private final List<E> lock;
    private final String hashText;

    /**
     * Khởi tạo {@link SyncArrayList} rỗng
     */
    public SyncArrayList() {
        super();
        // The wrapper is built after super() returns, so the base constructor runs before any
        // locking exists.
        lock = Collections.synchronizedList(this);
        hashText = String.valueOf(this.hashCode());
    }

    /**
     * Khởi tạo {@link SyncArrayList} với các dữ liệu dạng {@link Collection}
     *
     * @param collection dữ liệu dạng {@link Collection}
     */
    public SyncArrayList(@NonNull Collection<? extends E> collection) {
        super(collection);
        lock = Collections.synchronizedList(this);
        hashText = String.valueOf(this.hashCode());
    }

    /**
     * Duyệt và thực hiện các công việc cho mỗi item
     *
     * @param actions các công việc cần thực hiện với mỗi item
     */
    public void forEachItem(@NonNull ElementConsumer<E> actions) {
        // The lock is held for the whole walk, so add and remove from other threads wait until it
        // ends. The consumer runs under the lock and must not block on another thread that needs
        // it.
        synchronized (lock) {
            // Adding or removing through this list inside the consumer throws
            // ConcurrentModificationException. The lock is re-entrant, so the call itself would
            // not deadlock.
            for (E item : this) {
                actions.accept(item);
            }
        }
    }

    /**
     * Duyệt qua {@link Iterator}
     *
     * @param actions các công việc cần thực hiện với {@link Iterator}
     */
    public void forEachIterator(@NonNull ElementConsumer<Iterator<E>> actions) {
        synchronized (lock) {
            Iterator<E> iter = iterator();
            // The consumer must advance the iterator, or this spins forever while holding the
            // lock. iter.remove() is the only safe way to drop items here.
            while (iter.hasNext()) {
                actions.accept(iter);
            }
        }
    }

    @Override
    public boolean add(E e) {
        synchronized (lock) {
            return super.add(e);
        }
    }

    @Override
    public E get(int index) {
        synchronized (lock) {
            return super.get(index);
        }
    }

    @Override
    public E remove(int index) {
        synchronized (lock) {
            return super.remove(index);
        }
    }

    @Override
    public boolean remove(Object o) {
        synchronized (lock) {
            return super.remove(o);
        }
    }

    /**
     * Sắp xếp mảng
     *
     * @param comparator được sử dụng để so sành các phần tử
     */
    public void sortWith(@NonNull Comparator<E> comparator) {
        synchronized (lock) {
            // Sorting under the lock keeps readers from seeing a half-sorted list.
            if (size() > 1) {
                Collections.sort(this, comparator);
            }
        }
    }
}
