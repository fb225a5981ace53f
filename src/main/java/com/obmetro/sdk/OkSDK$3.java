package com.obmetro.sdk;

import android.app.Activity;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obmetro.sdk.handler.ActivateFlagHandler;
import com.obmetro.sdk.utils.SharedPreferenceUtil;

/**
 * MSA result listener. Activation runs even when no IdSupplier arrives, so it does not depend on
 * an OAID being available.
 */
class OkSDK$3 implements IIdentifierListener {
    final OkSDK sdk;
    final Activity activity;

    OkSDK$3(OkSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if (null != idSupplier) {
            SharedPreferenceUtil.saveOaId(activity,idSupplier.getOAID());
        }
        //激活sdk
        ActivateFlagHandler.activate();
    }
}
