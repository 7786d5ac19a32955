/*
 * Top level of the region tree: a name, a code and a list of model_z_city children, which in turn
 * hold model_z_area entries.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_z_province implements Serializable {
    public String name;
    public String code;
    public List<model_z_city> children;

    public model_z_province() {
        logutill.logaction("actdata", getClass());
    }
}
