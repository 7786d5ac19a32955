/*
 * Holds one merchant message as public fields, and logs each construction through logutill with
 * its runtime class.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_message_list implements Serializable {
    /**
     * id is a primitive int, so an unassigned message reads 0 rather than null.
     */
    public int id;
    public String title;
    public String content;
    public String username;
    public String mobile;
    public String merchid;
    public String createtime;

    public model_zmerchant_message_list() {
        logutill.logaction("actdata", this.getClass());
    }


}
