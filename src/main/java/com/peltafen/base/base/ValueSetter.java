package com.peltafen.base.base;

/**
 * Sets a typed value identified by an int code.
 */
public interface ValueSetter {

	<T> void setValue(int code, T value);
}
