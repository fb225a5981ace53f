/*
 * A permission request's result, with success or failure and no data.
 */
package com.obmetro.sdk.callback;

/**
 * Result of a permission request: onSuccess when all are granted, else onFail.
 */
public interface OkPermissionCallBack {
    void onSuccess();

    void onFail();
}
