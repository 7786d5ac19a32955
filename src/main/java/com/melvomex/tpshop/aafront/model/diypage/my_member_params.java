/*
 * Holds the leftnav, rightnav and style settings for a member block as Strings; construction is
 * logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_member_params implements Serializable
{
    public String leftnav;
    public String rightnav;
    public String style;

    public my_member_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
