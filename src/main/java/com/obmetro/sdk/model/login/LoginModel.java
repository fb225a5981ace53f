/*
 * Both public login calls build their fields with HttpHelper.params and share post, which picks
 * the server path and, on success, updates DataCacheHandler and AccountHelper before the caller
 * hears back; onPay reuses the token login purely as a check.
 */
package com.obmetro.sdk.model.login;

import android.app.Activity;
import android.content.Context;

import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.AccountHelper;
import com.obmetro.sdk.utils.helper.HttpHelper;
import com.obmetro.sdk.utils.helper.Holder;

import java.util.Map;

/**
 * Login calls to the platform server. An accepted login is cached and its account and token saved.
 */
public class LoginModel {
    /**
     * The server registers the account on its first login and checks the password after.
     */
    public static void login(Context ctx, String account, String password, OkCallback<ResponseLoginData> callback) {
        post(ctx, HttpHelper.params(ctx, "account", account, "password", password), callback);
    }

    public static void tokenLogin(Context ctx, OkCallback<ResponseLoginData> callback) {
        // The saved pair comes from AccountHelper's memory and may be null; the token key is put
        // even then, so post still takes the token path and HttpHelper drops the null field from
        // the body.
        post(ctx, HttpHelper.params(ctx, "account", AccountHelper.getAccount(ctx), "token", AccountHelper.getToken(ctx)), callback);
    }

    private static void post(final Context ctx, Map<String, String> params, final OkCallback<ResponseLoginData> callback) {
        // The path follows the fields: with a token key it is token, otherwise login.
        HttpHelper.post(ctx, params.containsKey("token") ? "token" : "login", params, (json, error) -> {
            if (error != null) {
                callback.onFail(error);
                return;
            }
            ResponseLoginData data = new ResponseLoginData(json);
            DataCacheHandler.setLoginData(data);
            // Done before onSuccess, so the callback already sees the user logged in and the new
            // token saved.
            AccountHelper.saveAccount(ctx, data.getAccount(), data.getToken());
            callback.onSuccess(data);
        });
    }

    /**
     * Before a payment, re-checks the login with the server. A refused one is cleared and the
     * game's logout listener told.
     */
    public static void onPay() {
        final Activity activity = Holder.getInstance().getActivity();
        if (!DataCacheHandler.isLoggedIn()) return;
        tokenLogin(activity, new OkCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData data) {
            }

            @Override
            public void onFail(OkError error) {
                // Only an unreachable server keeps the login; any refusal the server answers
                // clears the saved pair and the cached login.
                if (HttpHelper.NETWORK_ERROR.equals(error.getMessage())) return;
                AccountHelper.saveAccount(activity, null, null);
                DataCacheHandler.clearLoginAndTellListener();
            }
        });
    }
}
