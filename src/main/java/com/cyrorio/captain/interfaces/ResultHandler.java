/*
 * Generic callback that receives either a success value of type T or the failure's Throwable.
 */
package com.cyrorio.captain.interfaces;

public interface ResultHandler<T> {
    void onSuccess(T result);
    void onError(Throwable cause);
}
