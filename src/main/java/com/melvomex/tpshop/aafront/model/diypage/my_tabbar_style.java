/*
 * Serializable holder of tab-bar style settings in public fields, with sizes as ints and colours
 * as Strings; creating one passes its runtime class to logutill.logaction under "actdata".
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class my_tabbar_style implements Serializable {
   public int activesize;
   public String background;
   public String color;
   public String activebackground;
   public String activecolor;
   public int fontsize;
   public String showtype;
   public int framesize;
   public int framefontsinglesize;
   public int framerightsize;
   public String scrollnum;

    public my_tabbar_style(){
        Class c = getClass();
        logutill.logaction("actdata", c);
    }
}
