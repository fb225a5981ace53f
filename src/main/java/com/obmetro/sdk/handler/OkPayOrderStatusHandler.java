/*
 * Asks the server whether one order is paid and answers the stored callback once: onSuccess on the
 * first answer with paid true, onFail when the tries run out. The one shared instance holds the
 * order, the callback and the count, so setOrder and setOkCallback must be called before work.
 */
package com.obmetro.sdk.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkPayOrderEntity;
import com.obmetro.sdk.utils.helper.HttpHelper;

/**
 * Confirms the last order with the server: a few tries, then onFail.
 */
public class OkPayOrderStatusHandler {
    private static OkPayOrderStatusHandler sInstance;
    private final Context ctx;
    private OkPayOrderEntity order;
    private OkCallback<OkPayOrderEntity> callback;
    private int tries;

    private OkPayOrderStatusHandler(Context ctx) {
        this.ctx = ctx;
    }

    public static synchronized OkPayOrderStatusHandler getInstance(Context ctx) {
        if (sInstance == null) sInstance = new OkPayOrderStatusHandler(ctx.getApplicationContext());
        return sInstance;
    }

    public void setOrder(OkPayOrderEntity order) {
        this.order = order;
    }

    public void setOkCallback(OkCallback<OkPayOrderEntity> callback) {
        this.callback = callback;
    }

    public void work() {
        // Three tries 3000 ms apart: misses leave 2 and then 1, both above zero, so the query
        // repeats; the third miss reaches 0 and fails. A network error counts as a miss.
        tries = 3;
        query();
    }

    private void query() {
        HttpHelper.post(ctx, "order/status", HttpHelper.params(ctx, "orderId", order.orderId), (data, error) -> {
            if (data != null && data.optBoolean("paid")) callback.onSuccess(order);
            else if (--tries > 0) new Handler(Looper.getMainLooper()).postDelayed(this::query, 3000);
            else callback.onFail(new OkError("订单未支付"));
        });
    }
}
