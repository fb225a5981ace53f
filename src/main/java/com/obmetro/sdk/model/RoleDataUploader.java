/*
 * The constructor itself sends the report's fields to the role path, with the activity in Holder
 * as context, so Holder must already hold one.
 */
package com.obmetro.sdk.model;

import com.obmetro.sdk.entity.request.RoleInfoRequest;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

/**
 * Sends a role report in the background; the callback may be null.
 */
public class RoleDataUploader {
    public RoleDataUploader(HttpHelper.Answer callback, RoleInfoRequest request) {
        HttpHelper.post(Holder.getInstance().getActivity(), "role", request.params, callback);
    }
}
