/*
 * Holds today's order counts for a merchant as separate Strings per status plus all and url, and
 * logs each construction through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_todayorder implements Serializable {

    public String status0;
    public String status1;
    public String status2;
    public String status3;
    public String status4;
    public String status5;
    /**
     * status_1 is a different field from status1 because of the underscore, so confusing the two
     * reads the wrong count.
     */
    public String status_1;

    /**
     * all is a separate String, and nothing here checks it against the sum of the status fields.
     */
    public String all;
    public String url;

    public model_zmerchant_todayorder() {
        logutill.logaction("actdata", this.getClass());
    }


}
