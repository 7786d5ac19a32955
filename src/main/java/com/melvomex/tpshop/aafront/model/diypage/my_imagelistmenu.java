/*
 * Holds one image list row as image URL, text, remark, icon class, link and dotnum, all Strings
 * that the class never checks or converts.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_imagelistmenu implements Serializable
{
    public String imgurl;
    public String text;
    public String remark;
    public String iconclass;
    public String linkurl;
    public String dotnum;

    public my_imagelistmenu()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
