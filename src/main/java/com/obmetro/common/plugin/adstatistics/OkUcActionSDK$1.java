package com.obmetro.common.plugin.adstatistics;

import android.content.Context;

import com.gism.sdk.callback.onOaidGetCallback;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

/**
 * Stores the OAID that the gism SDK reports in shared preferences, where OkSDK and the Kwai proxy
 * read it.
 */
class OkUcActionSDK$1 implements onOaidGetCallback {
    private OkUcActionSDK sdk;
    private Context context;

    OkUcActionSDK$1(OkUcActionSDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onOaidGet(String s) {
        sdk.LogD(" onOaidGet is called " + s);
        SharedPreferenceUtil.saveOaId(context, s);
    }
}
