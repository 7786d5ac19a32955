/*
 * Holds banner background, dot and opacity settings as text, plus image height and width as ints
 * that default to 0.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_banner_style implements Serializable
{
    public String background;
    public String dotalign;
    public String dotstyle;
    public String opacity;
    public int imageheightreal;
    public int imagewidthreal;

    public my_banner_style()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
