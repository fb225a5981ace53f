/*
 * Builds the rebate upload's parameters when constructed, from the cached user id and the cached
 * role's roleId and serverId. It therefore reflects the last role reported before it was created.
 * HttpHelper.params adds the app's own fields.
 */
package com.obmetro.sdk.entity.rebate.param;

import android.content.Context;

import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.helper.HttpHelper;

import java.util.Map;

/**
 * The rebate upload: app, user, and the role and server last reported.
 */
public class RebateActivityInfo {
    public final Map<String, String> params;

    public RebateActivityInfo(Context ctx) {
        OkRoleEntity role = DataCacheHandler.getRoleEntity();
        params = HttpHelper.params(ctx, "uid", DataCacheHandler.getUserId(),
                "roleId", role.roleId, "serverId", role.serverId);
    }
}
