/*
 * Groups a startadvdata with a diyitem page; the constructor logs this class under the tag
 * actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class homepage implements Serializable
{
    public startadvdata startadv;
    public diyitem diypageandroid;

    public homepage()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
