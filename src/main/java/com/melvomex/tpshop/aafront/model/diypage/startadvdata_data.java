package com.melvomex.tpshop.aafront.model.diypage;

/**
 * Never logged, unlike the startadvdata that holds it.
 */
public class startadvdata_data implements java.io.Serializable {
   public String imgurl;
   public String text;
   public String linkurl;
   public int click;
}
