package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.kwai.monitor.log.TurboAgent;
import com.obmetro.sdk.utils.helper.MetadataHelper;

/**
 * Kuaishou ad statistics; it reads the saved OAID through OkKSActionSDK$1.
 */
public class OkKSActionSDK {
    public void init(Context ctx) {
        TurboAgent.init(ctx, MetadataHelper.get(ctx, "OK_APP_ID"), new OkKSActionSDK$1(this, ctx));
    }

    public void onEvent(String event) {
        TurboAgent.onEvent(event);
    }

    public void setUserUniqueID(String uid) {
        TurboAgent.setUserId(uid);
    }
}
