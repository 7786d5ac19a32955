/*
 * Holds one row's id, thumb and title as Strings; constructing it logs this class under actdata.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class scroll_rightdata_subobjs_eachrow implements Serializable
{
    public String id;
    public String thumb;
    public String title;

    public scroll_rightdata_subobjs_eachrow()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
