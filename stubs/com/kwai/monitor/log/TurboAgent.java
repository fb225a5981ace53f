/*
 * Before init or setUserId, events record null for the OAID or the user.
 */
package com.kwai.monitor.log;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Kuaishou ad statistics SDK (closed, not served by a registry): it keeps each
 * event with the user id and the OAID its proxy gives.
 */
public class TurboAgent {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static OAIDProxy sProxy;
    private static String sUserId;

    public static void init(Context ctx, String appId, OAIDProxy proxy) {
        sProxy = proxy;
        EVENTS.add("init:" + appId);
    }

    public static void setUserId(String uid) {
        sUserId = uid;
    }

    public static void onEvent(String event) {
        EVENTS.add(event + ":" + sUserId + ":" + (sProxy == null ? null : sProxy.getOAID()));
    }
}
