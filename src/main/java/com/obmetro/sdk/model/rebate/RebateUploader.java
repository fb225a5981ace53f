/*
 * Posts the rebate fields once per construction and reports the outcome: success marks
 * RebateConfig as uploaded, a failure is only logged, and then the optional callback hears which.
 */
package com.obmetro.sdk.model.rebate;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.rebate.RebateConfig;
import com.obmetro.sdk.entity.rebate.param.RebateActivityInfo;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * Sends the rebate activity info; on success RebateConfig records it as uploaded. The callback may
 * be null.
 */
public class RebateUploader {
    public RebateUploader(RebateActivityInfo info, final OkCallBackEcho<Void> callback) {
        HttpHelper.post(Holder.getInstance().getActivity(), "rebate", info.params, (data, error) -> {
            // Marked before the callback runs, so the callback already sees the upload recorded.
            if (error == null) RebateConfig.getInstance().setUploaded();
            else OkLogger.e("rebate upload: " + error.getMessage());
            if (callback == null) return;
            if (error == null) callback.onSuccess(null);
            else callback.onFail();
        });
    }
}
