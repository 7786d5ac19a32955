/*
 * Region entry pairing a code with a name, both as text; in the sample above, the code is a
 * six-digit string.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_point_region implements Serializable {
    //            "code":"510000",
    //            "name":"四川省"
    public String code;
    public String name;

    public model_point_region() {
        logutill.logaction("actdata", getClass());
    }
}
