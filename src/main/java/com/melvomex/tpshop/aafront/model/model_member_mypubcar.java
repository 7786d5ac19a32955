/*
 * Describes one published listing of the member: text fields, a list of image strings, a list of
 * title/value sub-entries and int flags.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_mypubcar implements Serializable {

    public int id;
    public String openid;
    public String usermobilex;
    public String contacttel;
    public String xxtitle;
    public String xxcontents;
    public String ordersn;
    public String firstimage;
    public String isfavorite;
    public List<String> thumbs;
    public List<model_member_mypubcar_subdata> subdata;
    /**
     * These int flags read 0 when never set, so 0 cannot be told apart from an absent value.
     */
    public int showactionbutton;
    public int showstatus;
    public int paystatus;
    public int needpay;

    public model_member_mypubcar() {
        logutill.logaction("actdata",getClass());
    }


}
