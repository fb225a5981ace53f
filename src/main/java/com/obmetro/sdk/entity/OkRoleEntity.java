/*
 * Role data for reports. The game fills the public fields, and the SDK fills type and userId
 * through their setters before building a RoleInfoRequest.
 */
package com.obmetro.sdk.entity;

/**
 * Role fields a game sets; the SDK sets the report type and the user id.
 */
public class OkRoleEntity implements Cloneable {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    private String type;
    private String userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
