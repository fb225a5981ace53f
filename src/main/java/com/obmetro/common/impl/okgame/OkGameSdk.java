package com.obmetro.common.impl.okgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmetro.common.api.SdkApi;
import com.obmetro.sdk.OkSDK;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

/**
 * The okgame platform: each call goes to OkSDK.
 */
public class OkGameSdk implements SdkApi {
    private final OkSDK sdk = new OkSDK();

    @Override
    public void init(Activity activity, OkInitEntity entity, OkCallBackEcho<Void> callback) {
        sdk.init(activity, entity, callback);
    }

    @Override
    public void login(Activity activity, OkCallBackEcho<ResponseLoginData> callback) {
        sdk.loginWithUI(activity, callback);
    }

    @Override
    public void logOut(Context ctx, OkCallBackEcho<Void> callback) {
        sdk.logOut(ctx, callback);
    }

    @Override
    public void setLogoutListener(Context ctx, OkCallBackEcho<Void> callback) {
        sdk.registerLogout(ctx, callback);
    }

    @Override
    public void pay(Activity activity, OkPayEntity entity, OkCallBackEcho callback) {
        sdk.pay(activity, entity, callback);
    }

    @Override
    public void getH5Url(Activity activity, OkCallBackEcho<String> callback) {
        sdk.getH5Url(activity, callback);
    }

    @Override
    public void openCustomerService(Activity activity) {
        sdk.openCustomerService(activity);
    }

    @Override
    public void openUserCenter(Activity activity) {
        sdk.openUserCenter(activity);
    }

    @Override
    public void sendRoleCreateData(OkRoleEntity entity) {
        sdk.sendRoleCreateData(entity);
    }

    @Override
    public void sendRoleLevelUpdateData(OkRoleEntity entity) {
        sdk.sendRoleLevelUpdateData(entity);
    }

    @Override
    public void sendRoleLoginData(OkRoleEntity entity) {
        sdk.sendRoleLoginData(entity);
    }

    @Override
    public void handleIntent(Intent intent) {
        sdk.handleIntent(intent);
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        return true;
    }

    @Override
    public void showExitGameDialog(Activity activity) {
        sdk.showExitGameDialog(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Activity activity) {
        sdk.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        sdk.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        sdk.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        sdk.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        sdk.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        sdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        sdk.onDestroy(activity);
    }
}
