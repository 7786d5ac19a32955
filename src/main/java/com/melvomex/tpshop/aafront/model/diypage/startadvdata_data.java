package com.melvomex.tpshop.aafront.model.diypage;

/**
 * Not Serializable and never logged, unlike the startadvdata that holds it.
 */
public class startadvdata_data {
   public String imgurl;
   public String text;
   public String linkurl;
   public int click;
}
