/*
 * Holds user, age and membertype as Strings plus a list of eachrow entries; age is text, so
 * numeric use needs parsing.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class scroll_rightdata_subobjs implements Serializable
{
    public String user;
    public String age;
    public String membertype;
    public List<scroll_rightdata_subobjs_eachrow> eachrow;

    public scroll_rightdata_subobjs()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
