/*
 * Holds row, pagenum and showtype, all as Strings, so numeric values need parsing by their users.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_picturew_params
{
    public String row;
    public String pagenum;
    public String showtype;

    public my_picturew_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
