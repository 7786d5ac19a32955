package com.melvomex.tpshop.aafront.model;

/**
 * The coupon an order may use: the order's available-coupon model, which front_confirm_order reads
 * back from the "selectCoupon" extra.
 */
public class SPCoupon extends model_order_avaiable_coupon {
}
