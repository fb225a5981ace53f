/*
 * Turns one role report into request parameters through HttpHelper.params. type and uid come from
 * the fields the SDK sets, and roleLevel is sent as text, so level 2 becomes "2".
 */
package com.obmetro.sdk.entity.request;

import android.content.Context;

import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.utils.helper.HttpHelper;

import java.util.Map;

/**
 * The fields of a role report.
 */
public class RoleInfoRequest {
    public final Map<String, String> params;

    public RoleInfoRequest(Context ctx, OkRoleEntity role) {
        params = HttpHelper.params(ctx, "type", role.getType(), "uid", role.getUserId(),
                "serverId", role.serverId, "serverName", role.serverName, "roleId", role.roleId,
                "roleName", role.roleName, "roleLevel", String.valueOf(role.roleLevel));
    }
}
