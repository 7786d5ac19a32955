/*
 * Root of an order detail: scalar strings, nested Serializable parts for address, carrier, gift,
 * membership card, order and merchant info, lists of goods and nogift rows, and four boolean
 * flags.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_front_myorder_center_detail  implements Serializable {



    public String customer;
    public String fullbacktext;
    public String phone;
    public String seckill_color;

    /**
     * Nested objects and lists are all null after construction; nothing here creates them.
     */
    public model_front_myorder_center_detail_address address;
    public model_front_myorder_center_detail_carrier carrier;
    public model_front_myorder_center_detail_gift gift;
    public List<model_front_myorder_center_detail_goods> goods;
    public model_front_myorder_center_detail_membercard_info membercard_info;
    public model_front_myorder_center_detail_order order;
    public model_front_myorder_center_detail_msinfo msinfo;
    public List<model_front_myorder_center_detail_nogift> nogift;

    /**
     * Primitive booleans default to false, so an unset flag reads the same as an explicit false.
     */
    public boolean express;
    public boolean store;
    public boolean stores;
    public boolean use_membercard;

    public model_front_myorder_center_detail(){
        logutill.logaction("actdata", this.getClass());
    }

}
