/*
 * Events before setUserId record null; the OAID callback runs on the helper's worker thread.
 */
package com.gism.sdk;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gism.sdk.callback.onOaidGetCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the UC ad statistics SDK (closed, not served by a registry): it keeps each event
 * with the user id, and reports the OAID it gets through the MSA SDK.
 */
public class GismSDK {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static String sUserId;

    public static void init(Context ctx, String appId, final onOaidGetCallback callback) {
        EVENTS.add("init:" + appId);
        MdidSdkHelper.InitSdk(ctx, false, (support, supplier) -> callback.onOaidGet(supplier.getOAID()));
    }

    public static void setUserId(String uid) {
        sUserId = uid;
    }

    public static void onEvent(String event) {
        EVENTS.add(event + ":" + sUserId);
    }
}
