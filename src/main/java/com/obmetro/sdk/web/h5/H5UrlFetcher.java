package com.obmetro.sdk.web.h5;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.helper.HttpHelper;

import org.json.JSONObject;

/**
 * Asks the server for the H5 page URL of the logged-in user.
 */
public class H5UrlFetcher {
    public H5UrlFetcher(Activity activity, final OkCallBackEcho<String> callback) {
        HttpHelper.post(activity, "h5", HttpHelper.params(activity, "uid", DataCacheHandler.getUserId()), new OkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.optString("url"));
            }

            @Override
            public void onFail(OkError error) {
                callback.onFail();
            }
        });
    }
}
