/*
 * Holds one page of model_moneylog entries with paging values; total, pagesize and page are text,
 * so page counts must be parsed first.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_moneylog_cotainer implements Serializable{
    public String moneytext;
    public List<model_moneylog> list;


    public String  total;
    public String  pagesize;
    public String  type;
    public String  isopen;
   public String  page;


    public model_moneylog_cotainer() {
        logutill.logaction("actdata",getClass());
    }
}
