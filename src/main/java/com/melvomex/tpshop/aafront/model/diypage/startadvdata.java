/*
 * Serializable start-advertisement record holding a status, a name, String-keyed entries in data
 * and nested style and params objects; only this outer class logs its runtime class when it is
 * constructed.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.Map;

public class startadvdata implements Serializable {
   public int status;
   public String name;
   public Map<String, startadvdata_data> data;
   public startadvdata_style style;
   public startadvdata_params params;
    public startadvdata(){
        Class c = getClass();
        logutill.logaction("actdata", c);
    }
}
