/*
 * Start-advertisement display options: showtype and showtime as ints, and the close settings as
 * Strings.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class startadvdata_params implements java.io.Serializable {
   public int showtype;
   public String style;
   public String autoclose;
   public String canclose;
   public int showtime;
}
