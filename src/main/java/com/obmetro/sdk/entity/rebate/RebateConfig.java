/*
 * One shared flag, kept in shared preferences under rebate_uploaded, saying whether the rebate
 * info was uploaded. Only whether the key exists matters, not its value. Both methods use Holder's
 * current activity, so one must be set before either is called.
 */
package com.obmetro.sdk.entity.rebate;

import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * Whether this install's rebate activity info reached the server.
 */
public class RebateConfig {
    private static final RebateConfig INSTANCE = new RebateConfig();

    public static RebateConfig getInstance() {
        return INSTANCE;
    }

    public boolean isUploaded() {
        return SharedPreferenceUtil.get(Holder.getInstance().getActivity(), "rebate_uploaded") != null;
    }

    public void setUploaded() {
        SharedPreferenceUtil.put(Holder.getInstance().getActivity(), "rebate_uploaded", "1");
    }
}
