/*
 * One merchant entry in an order's merchs map: merchid and ggprice as text, plus a goods list of
 * strings.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_my_order_create_merchs  implements Serializable{

    /**
     * goods : []
     * merchid : 0
     * ggprice : 23.80
     */

    public String merchid;
    /**
     * ggprice is a String, so summing it across entries needs parsing first.
     */
    public String ggprice;
    public List<String> goods;



    public model_my_order_create_merchs() {
        logutill.logaction("actdata",getClass());
    }

}
