/*
 * Shows the saved account with two buttons and can't be cancelled. The positive button runs
 * LoginModel.tokenLogin: success passes the login on, and a refused token shows the error and
 * calls onFail. The negative button calls onFail directly, so both failure paths look the same to
 * the caller. AlertDialog buttons dismiss the dialog on click, so it is already closed when the
 * token login answers.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.utils.AccountHelper;

/**
 * The saved account: enter logs in with its token, switch account gives onFail. A refused token
 * is shown and gives onFail too, so the login dialog follows.
 */
public class OkSwitchAccountDialog extends AlertDialog {
    public OkSwitchAccountDialog(final Activity activity, final OkCallBackEcho<ResponseLoginData> callback) {
        super(activity);
        setMessage("当前账号：" + AccountHelper.getAccount(activity));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "进入游戏", (d, which) -> LoginModel.tokenLogin(activity, new OkCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(OkError error) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                callback.onFail();
            }
        }));
        setButton(BUTTON_NEGATIVE, "切换账号", (d, which) -> callback.onFail());
    }
}
