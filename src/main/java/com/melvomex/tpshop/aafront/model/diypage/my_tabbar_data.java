/*
 * Holds one tab as label text, a link and a list of prodatas entries for that tab; construction
 * logs this class.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class my_tabbar_data implements Serializable
{
    public String text;
    public String linkurl;
    public List<prodatas> prodatas;

    public my_tabbar_data()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
