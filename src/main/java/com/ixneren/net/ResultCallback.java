/*
 * Single-method listener through which the HTTP response handlers hand back a result code and its
 * payload.
 */
package com.ixneren.net;

/** Receives a result code (1 success, 3 or 4 failure) and its data. */
public interface ResultCallback<T> {
    public void onResult(int result, T data);
}
