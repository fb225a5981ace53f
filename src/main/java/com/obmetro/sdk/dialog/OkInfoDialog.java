/*
 * A message dialog that can't be cancelled, so only its buttons close it. The positive button
 * calls onSuccess(null) and the negative one calls onFail.
 */
package com.obmetro.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.obmetro.sdk.callback.OkCallBackEcho;

/**
 * A message with confirm (onSuccess) and cancel (onFail).
 */
public class OkInfoDialog extends AlertDialog {
    public OkInfoDialog(Context ctx, String message, final OkCallBackEcho callback) {
        super(ctx);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", (d, which) -> callback.onSuccess(null));
        setButton(BUTTON_NEGATIVE, "取消", (d, which) -> callback.onFail());
    }
}
