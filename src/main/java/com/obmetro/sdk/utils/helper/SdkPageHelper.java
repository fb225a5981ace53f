/*
 * Opens SDK screens on the game's request: the customer service goes straight to OkQiyuSdk, and
 * the user center is a confirm dialog about logging out.
 */
package com.obmetro.sdk.utils.helper;

import android.app.Activity;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.OkInfoDialog;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.plugin.OkQiyuSdk;
import com.obmetro.sdk.utils.OkLogger;

public class SdkPageHelper {
    public static void openCustomerService(Activity activity) {
        OkQiyuSdk.getInstance().openService(activity);
    }

    /**
     * Shows the logged-in account; logging out clears the login and tells the game's logout listener.
     */
    public static void openUserCenter(Activity activity) {
        // Without a login there is no account to show, so only an error is logged.
        if (!DataCacheHandler.isLoggedIn()) {
            OkLogger.e("openUserCenter: not logged in");
            return;
        }
        new OkInfoDialog(activity, "当前账号：" + DataCacheHandler.getLoginData().getAccount() + "\n确定退出登录吗？", new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void data) {
                DataCacheHandler.clearLoginAndTellListener();
            }

            // Declining leaves the login and the listener untouched.
            @Override
            public void onFail() {
            }
        }).show();
    }
}
