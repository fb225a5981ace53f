/*
 * A call's result: onSuccess with data, or onFail carrying an OkError.
 */
package com.obmetro.sdk.callback;

import com.obmetro.sdk.entity.OkError;

/**
 * Result of an SDK call: onSuccess with its data, or onFail with the error.
 */
public interface OkCallback<T> {
    void onSuccess(T data);

    void onFail(OkError error);
}
