/*
 * Lowest level of the region tree: a name and a code, with no children list.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_z_area implements Serializable {
    public String name;
    public String code;

    public model_z_area() {
        logutill.logaction("actdata", getClass());
    }
}
