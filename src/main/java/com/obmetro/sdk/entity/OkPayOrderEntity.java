/*
 * Order data given to the game once the pay page reports paid.
 */
package com.obmetro.sdk.entity;

/**
 * A paid order: the platform's order id, the game's order id and the price in fen.
 */
public class OkPayOrderEntity {
    public String orderId;
    public String cpOrderId;
    public int price;
}
