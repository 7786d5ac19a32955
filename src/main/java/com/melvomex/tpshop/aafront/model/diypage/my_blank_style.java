/*
 * Holds a blank block's int height, 0 when unset, and its background as text; construction is
 * logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_blank_style implements Serializable
{
    public int height;
    public String background;

    public my_blank_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
