/*
 * Account and password login. Submit trims the account but not the password, and rejects either
 * one empty with a toast. Otherwise it calls LoginModel.login: success dismisses the dialog and
 * passes the data on, while a refusal only shows the error and leaves the dialog open for another
 * try with no callback. The dialog can't be cancelled, so the close view, which dismisses and
 * calls onFail, is the only other way out.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.utils.ResourceHelper;

/**
 * Account and password login. A refused login is shown and the dialog stays; closing gives onFail.
 */
public class OkLoginDialog extends Dialog {
    public OkLoginDialog(final Activity activity, final OkCallBackEcho<ResponseLoginData> callback) {
        super(activity);
        setContentView(ResourceHelper.getId(activity, "ok_dialog_login", "layout"));
        setCancelable(false);
        final EditText account = findViewById(ResourceHelper.getId(activity, "ok_login_account", "id"));
        final EditText password = findViewById(ResourceHelper.getId(activity, "ok_login_password", "id"));
        findViewById(ResourceHelper.getId(activity, "ok_login_close", "id")).setOnClickListener(v -> {
            dismiss();
            callback.onFail();
        });
        findViewById(ResourceHelper.getId(activity, "ok_login_submit", "id")).setOnClickListener(v -> {
            String name = account.getText().toString().trim(), pwd = password.getText().toString();
            // An account of only spaces trims to empty and is rejected here, without a server
            // call.
            if (name.isEmpty() || pwd.isEmpty()) {
                Toast.makeText(activity, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            LoginModel.login(activity, name, pwd, new OkCallback<ResponseLoginData>() {
                @Override
                public void onSuccess(ResponseLoginData data) {
                    dismiss();
                    callback.onSuccess(data);
                }

                @Override
                public void onFail(OkError error) {
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
