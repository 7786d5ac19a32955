/*
 * Holds one picture entry's image URL and link URL; construction logs this class under actdata.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class my_picturew_data
{
    public String imgurl;
    public String linkurl;

    public my_picturew_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
