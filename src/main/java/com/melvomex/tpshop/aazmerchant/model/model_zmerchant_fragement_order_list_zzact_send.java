/*
 * Combines an address, an order id and a list of express entries for one send action, and logs
 * each construction through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerchant_fragement_order_list_zzact_send implements Serializable {
    public model_zmerchant_fragement_order_list_zzact_address address;
    public String orderid;
    /**
     * The list is null until assigned, and its elements use the zzact_express_list type, not the
     * one held by the weiquan aggregate.
     */
    public List<model_zmerchant_fragement_order_list_zzact_express_list> express_list;

    public model_zmerchant_fragement_order_list_zzact_send() {
        logutill.logaction("actdata", this.getClass());
    }


}
