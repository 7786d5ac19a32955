/*
 * Share-related values for the shop configuration (icon, logo and followqrcode), all held as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_sysset_share implements Serializable {
    public String icon;
    public String logo;
    public String followqrcode;

    public model_sysset_share() {
        logutill.logaction("actdata", getClass());
    }
}
