/*
 * Holds one step of the weiquan step map as four Strings, and logs each construction through
 * logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerchant_fragement_order_list_weiquan_steparray implements Serializable {
    /**
     * done is text rather than a boolean, so a check compares with equals and must treat null as
     * unset.
     */
    public String done;
    public String step;
    public String time;
    public String title;


    public model_zmerchant_fragement_order_list_weiquan_steparray() {
        logutill.logaction("actdata", this.getClass());
    }


}
