/*
 * A call's result: onSuccess with the call's data, or onFail with no reason.
 */
package com.obmetro.sdk.callback;

/**
 * Result of an SDK call: onSuccess with its data, or onFail.
 */
public interface OkCallBackEcho<T> {
    void onSuccess(T data);

    void onFail();
}
