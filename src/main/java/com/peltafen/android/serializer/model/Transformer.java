/*
 * Turns one value into a result, and filterValues uses it as a Boolean predicate.
 */
package com.peltafen.android.serializer.model;

public interface Transformer<T, R> {
    R apply(T element);
}
