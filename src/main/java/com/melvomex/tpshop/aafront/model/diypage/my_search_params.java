/*
 * Holds the search box placeholder text; constructing it logs this class under actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_search_params implements Serializable
{
    public String placeholder;

    public my_search_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
