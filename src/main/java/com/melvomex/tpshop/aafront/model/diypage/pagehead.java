/*
 * Serializable page-header record made of public String fields for text, colours and icon; the
 * constructor passes the runtime class to logutill.logaction under "actdata".
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class pagehead implements Serializable {
   public String desc;
   public String type;
   public String title;
   public String background;
   public String name;
   public String icon;
   public String diyadv;
   public String titlebarcolor;
   public String titlebarbg;

    public pagehead(){
        Class c = getClass();
        logutill.logaction("actdata", c);
    }
}
