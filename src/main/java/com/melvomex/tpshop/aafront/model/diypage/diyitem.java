/*
 * Holds a page as a pagehead in page and an ordered list of items beneath it; each construction is
 * logged under actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class diyitem implements Serializable
{
    public pagehead page;
    public List<items> items;
    public String test;

    public diyitem()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
