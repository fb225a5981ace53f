/*
 * The same device and app always give the same OAID, a name-based UUID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (closed, not served by a registry). The OAID is computed from the
 * device's ANDROID_ID and the app, and reported to the listener on a worker thread; the answer is
 * the SDK's "asynchronous" code.
 */
public class MdidSdkHelper {
    public static int InitSdk(Context ctx, boolean isLogOn, final IIdentifierListener listener) {
        final String seed = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID)
                + ctx.getPackageName();
        new Thread(() -> listener.OnSupport(true, () -> UUID.nameUUIDFromBytes(seed.getBytes()).toString())).start();
        return 1008614;
    }
}
