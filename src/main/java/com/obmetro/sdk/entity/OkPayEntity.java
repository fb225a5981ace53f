/*
 * An order request from the game. Only isValid checks it: cpOrderId, productId and productName
 * must be non-empty and amount above zero, while roleId and serverId may be left null.
 * GameActivity's 600 fen order passes, and the same order with amount 0 would not.
 */
package com.obmetro.sdk.entity;

import android.text.TextUtils;

/**
 * The order a game asks to pay: its own order id, the amount in fen, the product, role and server.
 */
public class OkPayEntity {
    public String cpOrderId;
    public int amount;
    public String productId;
    public String productName;
    public String roleId;
    public String serverId;

    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && amount > 0 && !TextUtils.isEmpty(productId)
                && !TextUtils.isEmpty(productName);
    }
}
