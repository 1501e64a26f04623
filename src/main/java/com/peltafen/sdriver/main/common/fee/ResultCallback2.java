/*
 * Single-method callback that receives one result of type T.
 */
package com.peltafen.sdriver.main.common.fee;

public interface ResultCallback2<T> {

    void onResult(T result);

}
