/*
 * Process-wide static holder for the login the server accepted, the last role the game reported
 * and a single logout listener; LoginModel fills the login, and both the user-center logout and a
 * refused token check end it through clearLoginAndTellListener.
 */
package com.obmetro.sdk.handler;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

/**
 * The current login, the last reported role and the game's logout listener.
 */
public class DataCacheHandler {
    /**
     * Null means logged out; isLoggedIn and getUserId read only this field.
     */
    private static ResponseLoginData sLoginData;
    private static OkRoleEntity sRoleEntity;
    private static OkCallBackEcho<Void> sLogoutListener;

    public static ResponseLoginData getLoginData() {
        return sLoginData;
    }

    public static void setLoginData(ResponseLoginData loginData) {
        sLoginData = loginData;
    }

    public static void clearLoginData() {
        sLoginData = null;
    }

    public static boolean isLoggedIn() {
        return sLoginData != null;
    }

    public static String getUserId() {
        return sLoginData == null ? null : sLoginData.getUid();
    }

    public static OkRoleEntity getRoleEntity() {
        return sRoleEntity;
    }

    public static void setRoleEntity(OkRoleEntity roleEntity) {
        sRoleEntity = roleEntity;
    }

    /** A logout the game didn't ask for: the login is cleared and its logout listener told. */
    public static void clearLoginAndTellListener() {
        // Cleared before the listener runs, so the listener already sees isLoggedIn false; the
        // role entity is left as it was.
        clearLoginData();
        if (sLogoutListener != null) sLogoutListener.onSuccess(null);
    }

    public static void setLogoutListener(OkCallBackEcho<Void> listener) {
        sLogoutListener = listener;
    }
}
