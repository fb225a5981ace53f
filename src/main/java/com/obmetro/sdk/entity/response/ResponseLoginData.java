/*
 * A login the server accepted, read once from its JSON reply. Missing text fields become empty
 * strings, and a missing isNew becomes false, through optString and optBoolean.
 */
package com.obmetro.sdk.entity.response;

import org.json.JSONObject;

/**
 * A login the platform server accepted.
 */
public class ResponseLoginData {
    private final String uid, account, token;
    private final boolean isNew;

    public ResponseLoginData(JSONObject data) {
        uid = data.optString("uid");
        account = data.optString("account");
        token = data.optString("token");
        isNew = data.optBoolean("isNew");
    }

    public String getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean isNew() {
        return isNew;
    }
}
