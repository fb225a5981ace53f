package com.obmetro.sdk.present.init;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.HttpHelper;

import org.json.JSONObject;

/**
 * Asks the platform server to init this app.
 */
public class InitPresenter {
    public InitPresenter(Activity activity, final OkCallBackEcho<Void> callback) {
        HttpHelper.post(activity, "init", HttpHelper.params(activity), new OkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(null);
            }

            @Override
            public void onFail(OkError error) {
                OkLogger.e("init: " + error.getMessage());
                callback.onFail();
            }
        });
    }
}
