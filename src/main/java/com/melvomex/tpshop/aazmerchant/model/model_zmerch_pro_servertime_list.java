/*
 * Holds one time option with its seven-day data in daydata; the int fields start at 0, and
 * construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_pro_servertime_list implements Serializable {
    public int id;
    public String merchid;
    public String mytime;
    public String title;
    public int ff_0;
    public int ff_1;
    public int ff_2;
    public String isdefault;
    public model_zmerch_pro_servertime_list_daydata daydata;
    public model_zmerch_pro_servertime_list() {
        logutill.logaction("actdata",getClass());
    }
}
