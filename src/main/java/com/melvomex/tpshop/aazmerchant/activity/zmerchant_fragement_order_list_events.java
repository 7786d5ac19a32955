/*
 * Declares nine callbacks that each take one model_zmerch_category_order_list, so a caller can
 * hand a single order to whatever implements them. The interface holds no state and requires no
 * particular call order.
 */
package com.melvomex.tpshop.aazmerchant.activity;

import com.melvomex.tpshop.aazmerchant.model.model_zmerch_category_order_list;

public interface zmerchant_fragement_order_list_events {

    void seeorderdetail(model_zmerch_category_order_list viewmodel);

    void dosend_statusvalue1(model_zmerch_category_order_list viewmodel);

    void dosendvirtual_statusvalue1(model_zmerch_category_order_list viewmodel);

    void dosendvirtual_progressstatus(model_zmerch_category_order_list viewmodel);

    void cancelsend_statusvalue1(model_zmerch_category_order_list viewmodel);

    void wei_quan(model_zmerch_category_order_list viewmodel);

    void cancelsend_status2(model_zmerch_category_order_list viewmodel);

    void sureorder_status2(model_zmerch_category_order_list viewmodel);

    void firsts(model_zmerch_category_order_list viewmodel);
}
