/*
 * Membership-card portion of an order detail with two public strings; card_dec_price is text, so
 * any amount arithmetic needs parsing first.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_front_myorder_center_detail_membercard_info implements Serializable {

    public String card_dec_price;
    public String whtaxxxxxxx;
    public model_front_myorder_center_detail_membercard_info() {
        logutill.logaction("actdata", this.getClass());
    }
}
