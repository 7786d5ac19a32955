/*
 * Background and opacity of the start advertisement, both kept as Strings.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class startadvdata_style implements java.io.Serializable {
   public String background;
   public String opacity;
}
