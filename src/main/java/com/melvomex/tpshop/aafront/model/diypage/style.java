/*
 * Serializable set of display settings for a page block, covering colours, paddings, row and page
 * counts, icon options and list layout, all held as public Strings.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class style implements Serializable {
   public String background;
   public String rownum;
   public String pricecolor;
   public String buystyle;
   public String groupscorner;
   public String iconstyle;
   public String buybtncolor;
   public String navstyle;
   public String pagenum;
   public String height;
   public String showdot;
   public String titlecolor;
   public String showtype;
   public String iconpaddingtop;
   public String tagbackground;
   public String iconpaddingleft;
   public String liststyle;
   public String salescolor;
   public String iconzoom;
   public String showbtn;
   public String productpricecolor;
   public String paddingtop;
   public String goodsicon;
   public String paddingleft;

    /**
     * Only reports the runtime class to logutill.logaction under "actdata"; every field stays null
     * until a caller assigns it.
     */
    public style(){
        Class c = getClass();
        logutill.logaction("actdata", c);
    }
}
