/*
 * Groups order items under one shop or merchant entry, with its own status text and action flags.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_order_goods implements Serializable {

    public List<model_member_order_subgoods> goods;
    public String merchname;
    public String nextstatus;
    public String statuscss;
    public String statusstr;
    public String shopname;
    public String   isonlyverifygoods;

    public String hasexpress;

    /**
     * These action flags are Strings here, while model_member_order declares the same names as
     * booleans, so values must be compared as text.
     */
    public String cancancel;
    public String cancancelrefund;
    public String cancomment;
    public String cancomment2;
    public String cancomplete;
    public String canrestore;
    public String candelete;
    public String candelete2;

    public String canverify;
    public String canpay;

    public model_member_order_goods() {
        logutill.logaction("actdata",getClass());
    }
}
