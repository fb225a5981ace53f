/*
 * Sends activation events to the server's activate endpoint, one per type per install. A shared
 * preferences flag named activated_ plus the type, such as activated_install, blocks repeats. The
 * flag is written only when the server answers without an error, so a failed send is tried again
 * on the next call. Each send carries the saved OAID and the cached user id.
 */
package com.obmetro.sdk.handler;

import android.content.Context;

import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

public class ActivateFlagHandler {
    /**
     * Sends this install's activation with its OAID, until the server has taken one.
     */
    public static void activate() {
        send(Holder.getInstance().getActivity(), "install");
    }

    static void send(final Context ctx, final String type) {
        final String done = "activated_" + type;
        if (SharedPreferenceUtil.get(ctx, done) != null) return;
        HttpHelper.post(ctx, "activate", HttpHelper.params(ctx, "type", type, "oaid",
                SharedPreferenceUtil.getOaId(ctx), "uid", DataCacheHandler.getUserId()), (data, error) -> {
            if (error == null) SharedPreferenceUtil.put(ctx, done, "1");
            else OkLogger.e("activate " + type + ": " + error.getMessage());
        });
    }
}
