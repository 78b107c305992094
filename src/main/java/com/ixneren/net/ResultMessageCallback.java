/*
 * Like ResultCallback, but onResult also carries a separate message string.
 */
package com.ixneren.net;

public interface ResultMessageCallback<T> {
    public void onResult(int result, T data, String msg);
}
