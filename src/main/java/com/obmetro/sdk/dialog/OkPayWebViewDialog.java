/*
 * Creates the order on the server as soon as the dialog is built. On success it records the order,
 * registers it with OkPayOrderStatusHandler and loads the returned payUrl. Cancelling the dialog
 * ends the flow: with no order yet it fails at once, otherwise it asks order/status and succeeds
 * only when paid is true. A failed create shows the error, dismisses and fails.
 */
package com.obmetro.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Toast;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkPayOrderEntity;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.handler.OkPayOrderStatusHandler;
import com.obmetro.sdk.utils.AccountHelper;
import com.obmetro.sdk.utils.helper.HttpHelper;

/**
 * Makes the order on the server and shows its pay page. Closing the page asks whether the order
 * is paid: paid gives onSuccess with the order, anything else onFail.
 */
public class OkPayWebViewDialog extends Dialog {
    /**
     * Null until the create request succeeds. The cancel listener uses it to tell whether there is
     * anything to ask about.
     */
    private OkPayOrderEntity order;

    public OkPayWebViewDialog(final Activity activity, final OkPayEntity entity, final OkCallBackEcho callback) {
        super(activity);
        final WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        setContentView(web);
        setOnCancelListener(d -> {
            if (order == null) {
                callback.onFail();
                return;
            }
            HttpHelper.post(activity, "order/status", HttpHelper.params(activity, "orderId", order.orderId), (data, error) -> {
                // An error reply, a missing field or paid=false all end in onFail.
                if (data != null && data.optBoolean("paid")) callback.onSuccess(order);
                else callback.onFail();
            });
        });
        HttpHelper.post(activity, "order", HttpHelper.params(activity, "uid", DataCacheHandler.getUserId(),
                "token", AccountHelper.getToken(activity), "cpOrderId", entity.cpOrderId,
                "amount", String.valueOf(entity.amount), "productId", entity.productId,
                "productName", entity.productName, "roleId", entity.roleId, "serverId", entity.serverId),
                (data, error) -> {
                    if (error != null) {
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        // dismiss does not fire the cancel listener, so this path calls the
                        // callback exactly once.
                        dismiss();
                        callback.onFail();
                        return;
                    }
                    order = new OkPayOrderEntity();
                    order.orderId = data.optString("orderId");
                    order.cpOrderId = entity.cpOrderId;
                    // The price is the amount the game asked for, in fen; the server reply does
                    // not set it.
                    order.price = entity.amount;
                    OkPayOrderStatusHandler.getInstance(activity).setOrder(order);
                    web.loadUrl(data.optString("payUrl"));
                });
    }
}
