/*
 * Serializable region listing: a list of model_map_region code-name pairs and a list of hotcity
 * strings, both null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_map  implements Serializable {





    public List<model_map_region> region;
    public List<String> hotcity;

    public model_map(){
        logutill.logaction("actdata", this.getClass());
    }
}
