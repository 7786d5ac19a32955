/*
 * Card result of a recalculation, with each value as text, including zero amounts formatted like
 * the sample 0.00.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_my_order_create_caculate_card_info implements Serializable {

    /**
     * card_free_dispatch : 0
     * carddiscountprice : 0.00
     * cardname : 未开卡
     * coupon_deductprice : 0.00
     * gifts : []
     * isnodispatch : 0
     * nodispatch : 1
     */

    public String card_free_dispatch;
    public String carddiscountprice;
    public String cardname;
    public String coupon_deductprice;
    /**
     * gifts is declared as a String, not a list, although the sample shows [].
     */
    public String gifts;
    public String isnodispatch;
    public String nodispatch;

    public model_my_order_create_caculate_card_info() {
        logutill.logaction("actdata",getClass());
    }




}
