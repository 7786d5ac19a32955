/*
 * Serializable product record whose public fields are all Strings, including prices, rates, counts
 * and flags, filled in by whoever builds it; the constructor only passes the runtime class to
 * logutill.logaction under "actdata".
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class prodatas implements Serializable {
   public String title;
   /**
    * Prices such as maxprice and minprice are text, so any comparison or sum needs parsing first;
    * a plain String comparison would put "10" before "9".
    */
   public String maxprice;
   public String commission;
   public String thumb;
   public String levelbuy;
   public String isdiscount;
   public String minprice;
 
   public String nocommission;
 
   public String hasoption;
 
   public String isdiscount_time;
   public String seetitle;
 
   public String marketprice;
 
   public String buylevels;
   public String cansee;
  
    
   
   public String video;
 
   public String subtitle;
 
 
    
   public String isdiscount_time_start;
 
   public String salesreal;
 
   public String type;
 
    
 
 
 
   public String buygroups;
 
   public String isdiscount_discounts;
 
   public String thumb_url;
   public String productprice;
   public String bargain;
   public String merchid;
 
   public String presellprice;
 
 
 
   public String groupbuy;
   public String virtual;
   public String hascommission;
 
   public String commission1_pay;
   public String ispresell;
   public String seecommission;
   public String total;
   public String commission1_rate;
   public String description;
   public String id;

    public prodatas(){
        Class c = getClass();
        logutill.logaction("actdata", c);
    }
}
