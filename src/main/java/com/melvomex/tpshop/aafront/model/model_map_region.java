/*
 * One region entry of two public strings, code and name; constructing it calls logutill.logaction.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_map_region  implements Serializable {

    public String code;
    public String name;
    public model_map_region () {
        logutill.logaction("actdata", this.getClass());
    }
}
