package com.peltafen.base.base;

/**
 * Callback that receives one untyped result.
 */
public interface ObjectCallback {
	void accept(Object result);
}
