/*
 * Has no fields; its only effect is logging its class under actdata when constructed.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_menu_params implements Serializable
{
    public my_menu_params()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
