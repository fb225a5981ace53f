package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.kwai.monitor.log.OAIDProxy;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

/**
 * Hands the Kwai monitor the OAID cached in shared preferences instead of fetching a new one.
 */
class OkKSActionSDK$1 implements OAIDProxy {
    private OkKSActionSDK sdk;
    private Context context;

    OkKSActionSDK$1(OkKSActionSDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public String getOAID() {
        return SharedPreferenceUtil.getOaId(context);
    }
}
