/*
 * Serializable result holding an int order_id plus string createtime, member_card_id, orderno,
 * status and total.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_member_mycard_step1 implements Serializable {

    public String createtime;
    public String member_card_id;
    /**
     * Only int field here; it reads 0 until assigned.
     */
    public int order_id;
    public String orderno;
    public String status;
    public String total;


    public model_member_mycard_step1 (){
        logutill.logaction("actdata", this.getClass());
    }

}
