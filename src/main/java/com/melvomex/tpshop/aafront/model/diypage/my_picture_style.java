/*
 * Holds a background String and int left and top padding, which read 0 when not set; construction
 * is logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_picture_style implements Serializable
{
    public String background;
    public int paddingleft;
    public int paddingtop;

    public my_picture_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
