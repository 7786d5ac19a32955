/*
 * Groups order-creation items under one shop name and logo; goods is null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_my_order_create_goods  implements Serializable{

    public String shopname;
    public String shoplogo;
    public List<model_my_order_create_goods_lists> goods;

    public model_my_order_create_goods() {
        logutill.logaction("actdata",getClass());
    }
}
