/*
 * Holds an int and a list of coupontip_cpinfos entries; each construction is logged with the tag
 * actdata and this class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class coupontip implements java.io.Serializable
{
    public int hascpinfos;
    public List<coupontip_cpinfos> cpinfos;

    public coupontip()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
