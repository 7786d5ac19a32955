/*
 * Aggregates the nested records and lists that make up one order-list entry into a single
 * Serializable object. Every nested reference and list stays null until assigned. Each constructed
 * instance logs its runtime class through logutill.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class model_zmerchant_fragement_order_list_weiquan implements Serializable {

    public List<String> r_type;
    public model_zmerchant_fragement_order_list_item item;
    public model_zmerchant_fragement_order_list_weiquan_opdata opdata;
    public model_zmerchant_fragement_order_list_member member;
    public String id;
    public String refund_address;
    /**
     * The element type here differs from the zzact_express_list type used by
     * model_zmerchant_fragement_order_list_zzact_send, so the two lists cannot be assigned to each
     * other.
     */
    public List<model_zmerchant_fragement_order_list_express_list> express_list;
    public model_zmerchant_fragement_order_list_refund refund;
    /**
     * Entries are keyed by String. Their iteration order depends on which Map implementation is
     * stored, so insertion order is not guaranteed.
     */
    public Map<String, model_zmerchant_fragement_order_list_weiquan_steparray> step_array;
    public List<model_zmerchant_fragement_order_list_goods> goods;
    public String deductcredit;

    public model_zmerchant_fragement_order_list_weiquan() {
        logutill.logaction("actdata", this.getClass());
    }


}
