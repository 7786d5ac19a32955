/*
 * Two text values, credit and money, reached through the shop configuration's texts field.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_sysset_text implements Serializable {
    public String credit;
    public String money;

    public model_sysset_text() {
        logutill.logaction("actdata", getClass());
    }
}
