/*
 * Contract for running an action picked by an int code with variable parameters, returning any
 * result.
 */
package com.peltafen.base.base;

public interface ActionInvoker {

	Object invoke(int code, Object ... params);
}
