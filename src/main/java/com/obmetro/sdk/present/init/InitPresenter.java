/*
 * The constructor posts the init path with only the app id field and answers on the main looper,
 * logging the message before onFail; the callback must not be null.
 */
package com.obmetro.sdk.present.init;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.HttpHelper;

/**
 * Asks the platform server to init this app.
 */
public class InitPresenter {
    public InitPresenter(Activity activity, final OkCallBackEcho<Void> callback) {
        HttpHelper.post(activity, "init", HttpHelper.params(activity), (data, error) -> {
            if (error == null) {
                callback.onSuccess(null);
            } else {
                OkLogger.e("init: " + error.getMessage());
                callback.onFail();
            }
        });
    }
}
