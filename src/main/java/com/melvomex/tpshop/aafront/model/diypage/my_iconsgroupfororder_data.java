/*
 * Holds one order icon as link, iconclass, image URL, text and dotnum, all Strings, so dotnum
 * needs parsing before numeric use.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_iconsgroupfororder_data implements Serializable
{
    public String linkurl;
    public String iconclass;
    public String imgurl;
    public String text;
    public String dotnum;

    public my_iconsgroupfororder_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
