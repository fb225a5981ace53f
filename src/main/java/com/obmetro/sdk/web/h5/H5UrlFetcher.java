/*
 * Posts the cached user id to the h5 path and hands back the answer's url, an empty string when
 * absent; with no login the uid field is left out, and any error gives onFail.
 */
package com.obmetro.sdk.web.h5;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.helper.HttpHelper;

/**
 * Asks the server for the H5 page URL of the logged-in user.
 */
public class H5UrlFetcher {
    public H5UrlFetcher(Activity activity, final OkCallBackEcho<String> callback) {
        HttpHelper.post(activity, "h5", HttpHelper.params(activity, "uid", DataCacheHandler.getUserId()), (data, error) -> {
            if (error == null) callback.onSuccess(data.optString("url"));
            else callback.onFail();
        });
    }
}
