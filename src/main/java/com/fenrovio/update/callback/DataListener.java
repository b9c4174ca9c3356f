/*
 * Callback contract that delivers either a typed result or a Result describing a failure.
 */
package com.fenrovio.update.callback;

public interface DataListener<T> {
    void onSuccess(T data);

    void onError(Result result);
}
