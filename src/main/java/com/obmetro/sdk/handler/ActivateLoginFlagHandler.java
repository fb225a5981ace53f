/*
 * Sends the "login" activation through ActivateFlagHandler, only when the login_flag preference
 * exists. That handler's activated_login flag then limits it to one successful send per install.
 */
package com.obmetro.sdk.handler;

import android.app.Activity;

import com.obmetro.sdk.utils.SharedPreferenceUtil;

public class ActivateLoginFlagHandler {
    /**
     * After a login, sends this install's first-login activation once, when login was opened here.
     */
    public static void activate(Activity activity) {
        if (SharedPreferenceUtil.get(activity, "login_flag") != null) {
            ActivateFlagHandler.send(activity, "login");
        }
    }
}
