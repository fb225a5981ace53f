/*
 * Starts TurboAgent with the app id from the OK_APP_ID manifest metadata and passes events and the
 * user id straight to it. Its OAID comes from SavedOaidProxy, which reads what OkUcActionSDK's
 * callback saved in shared preferences.
 */
package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.kwai.monitor.log.TurboAgent;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.kwai.monitor.log.OAIDProxy;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

/**
 * Kuaishou ad statistics; it reads the saved OAID through SavedOaidProxy.
 */
public class OkKSActionSDK {
    public void init(Context ctx) {
        TurboAgent.init(ctx, MetadataHelper.get(ctx, "OK_APP_ID"), new SavedOaidProxy(this, ctx));
    }

    public void onEvent(String event) {
        TurboAgent.onEvent(event);
    }

    public void setUserUniqueID(String uid) {
        TurboAgent.setUserId(uid);
    }

    /**
     * Hands the Kwai monitor the OAID cached in shared preferences instead of fetching a new one.
     */
    static class SavedOaidProxy implements OAIDProxy {
        private OkKSActionSDK sdk;
        private Context context;

        SavedOaidProxy(OkKSActionSDK sdk, Context context) {
            this.sdk = sdk;
            this.context = context;
        }

        @Override
        public String getOAID() {
            return SharedPreferenceUtil.getOaId(context);
        }
    }
}
