package com.obmetro.sdk.model;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.request.RoleInfoRequest;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

import org.json.JSONObject;

/**
 * Sends a role report in the background; the callback may be null.
 */
public class RoleDataUploader {
    public RoleDataUploader(final OkCallBackEcho<Void> callback, RoleInfoRequest request) {
        HttpHelper.post(Holder.getInstance().getActivity(), "role", request.params, new OkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onFail(OkError error) {
                OkLogger.e("role upload: " + error.getMessage());
                if (callback != null) callback.onFail();
            }
        });
    }
}
