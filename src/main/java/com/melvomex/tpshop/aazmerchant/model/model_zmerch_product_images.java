/*
 * Pairs two text forms of one product image address, both null until set; building one passes its
 * runtime class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

public class model_zmerch_product_images implements Serializable {

    //配图地址
    public String imgurl;

    //http处理后的配图地址
    public String imgurl_http;

    public model_zmerch_product_images (){
        logutill.logaction("actdata",getClass());
    }
}
