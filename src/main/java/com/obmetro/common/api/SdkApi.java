/*
 * The calls OkCommonSdk makes on a platform: init and login, account and logout, pay, H5 URL,
 * customer service and user center, role reports, and exit dialog. The activity lifecycle,
 * activity results, permission results and new intents are forwarded too. Each result comes back
 * through an OkCallBackEcho, and a game's forwarding methods call the matching lifecycle method
 * here.
 */
package com.obmetro.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

/**
 * What OkCommonSdk asks of a platform.
 */
public interface SdkApi {
    void init(Activity activity, OkInitEntity entity, OkCallBackEcho<Void> callback);

    void login(Activity activity, OkCallBackEcho<ResponseLoginData> callback);

    void logOut(Context ctx, OkCallBackEcho<Void> callback);

    void setLogoutListener(Context ctx, OkCallBackEcho<Void> callback);

    /**
     * The callback is raw. OkPayWebViewDialog passes an OkPayOrderEntity to its onSuccess.
     */
    void pay(Activity activity, OkPayEntity entity, OkCallBackEcho callback);

    void getH5Url(Activity activity, OkCallBackEcho<String> callback);

    void openCustomerService(Activity activity);

    void openUserCenter(Activity activity);

    /**
     * Role reports take no context or callback; they give the game no result.
     */
    void sendRoleCreateData(OkRoleEntity entity);

    void sendRoleLevelUpdateData(OkRoleEntity entity);

    void sendRoleLoginData(OkRoleEntity entity);

    void handleIntent(Intent intent);

    /**
     * True tells the caller to show showExitGameDialog instead of its own exit handling.
     */
    boolean hasExitGameDialog(Activity activity);

    void showExitGameDialog(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
