/*
 * GismSDK calls it from a worker thread, not the main one.
 */
package com.gism.sdk.callback;

/**
 * Stand-in for the UC ad statistics SDK's OAID callback.
 */
public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
