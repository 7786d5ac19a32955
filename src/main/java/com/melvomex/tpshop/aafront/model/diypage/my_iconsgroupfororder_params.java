/*
 * Holds border settings as text and rownum as an int, which reads 0 when unset, so users must
 * handle zero rows.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_iconsgroupfororder_params implements Serializable
{
    public String bordertop;
    public String borderbottom;
    public String border;
    public int rownum;

    public my_iconsgroupfororder_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
