package com.obmetro.sdk.model.rebate;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.rebate.RebateConfig;
import com.obmetro.sdk.entity.rebate.param.RebateActivityInfo;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

import org.json.JSONObject;

/**
 * Sends the rebate activity info; on success RebateConfig records it as uploaded. The callback may
 * be null.
 */
public class RebateUploader {
    public RebateUploader(RebateActivityInfo info, final OkCallBackEcho<Void> callback) {
        HttpHelper.post(Holder.getInstance().getActivity(), "rebate", info.params, new OkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                RebateConfig.getInstance().setUploaded();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onFail(OkError error) {
                OkLogger.e("rebate upload: " + error.getMessage());
                if (callback != null) callback.onFail();
            }
        });
    }
}
