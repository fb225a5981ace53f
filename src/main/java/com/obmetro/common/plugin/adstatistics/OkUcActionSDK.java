package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.gism.sdk.GismSDK;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.MetadataHelper;

/**
 * UC ad statistics; the OAID it reports is saved through OkUcActionSDK$1.
 */
public class OkUcActionSDK {
    public void init(Context ctx) {
        GismSDK.init(ctx, MetadataHelper.get(ctx, "OK_APP_ID"), new OkUcActionSDK$1(this, ctx));
    }

    public void onEvent(String event) {
        LogD(" onEvent " + event);
        GismSDK.onEvent(event);
    }

    public void setUserUniqueID(String uid) {
        GismSDK.setUserId(uid);
    }

    void LogD(String msg) {
        OkLogger.d("OkUcActionSDK" + msg);
    }
}
