package com.obmetro.sdk.callback;

/**
 * Result of a permission request: onSuccess when all are granted, else onFail.
 */
public interface OkPermsCallback {
    void onSuccess();

    void onFail();
}
