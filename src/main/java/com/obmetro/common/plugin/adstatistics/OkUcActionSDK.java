/*
 * Starts GismSDK with the app id from the OK_APP_ID manifest metadata, logs and forwards each
 * event, and passes the user id on. When GismSDK reports an OAID, SaveOaidCallback writes it to
 * shared preferences. From there OkKSActionSDK's proxy and the activation upload read it.
 */
package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.gism.sdk.GismSDK;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.gism.sdk.callback.onOaidGetCallback;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

/**
 * UC ad statistics; the OAID it reports is saved through SaveOaidCallback.
 */
public class OkUcActionSDK {
    public void init(Context ctx) {
        GismSDK.init(ctx, MetadataHelper.get(ctx, "OK_APP_ID"), new SaveOaidCallback(this, ctx));
    }

    public void onEvent(String event) {
        // The event is logged before GismSDK gets it. For a pay event the log line reads
        // "OkUcActionSDK onEvent pay:600".
        LogD(" onEvent " + event);
        GismSDK.onEvent(event);
    }

    public void setUserUniqueID(String uid) {
        GismSDK.setUserId(uid);
    }

    void LogD(String msg) {
        OkLogger.d("OkUcActionSDK" + msg);
    }

    /**
     * Stores the OAID that the gism SDK reports in shared preferences, where OkSDK and the Kwai proxy
     * read it.
     */
    static class SaveOaidCallback implements onOaidGetCallback {
        private OkUcActionSDK sdk;
        private Context context;

        SaveOaidCallback(OkUcActionSDK sdk, Context context) {
            this.sdk = sdk;
            this.context = context;
        }

        @Override
        public void onOaidGet(String oaid) {
            sdk.LogD(" onOaidGet is called " + oaid);
            SharedPreferenceUtil.saveOaId(context, oaid);
        }
    }
}
