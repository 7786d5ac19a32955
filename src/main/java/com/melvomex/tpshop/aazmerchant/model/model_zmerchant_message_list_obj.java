/*
 * Wraps a page of merchant messages with total, pagesize and url, and logs each construction
 * through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerchant_message_list_obj implements Serializable {
    /**
     * total and pagesize are Strings, so any paging arithmetic must parse them first and handle
     * null.
     */
    public String total;
    public String pagesize;
    public String url;

    public List<model_zmerchant_message_list> list;

    public model_zmerchant_message_list_obj() {
        logutill.logaction("actdata", this.getClass());
    }


}
