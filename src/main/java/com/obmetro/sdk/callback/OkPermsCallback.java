package com.obmetro.sdk.callback;

/**
 * OkPermissionCallBack under the name the init and permission calls of OkCommonSdk also take.
 */
public interface OkPermsCallback extends OkPermissionCallBack {
}
