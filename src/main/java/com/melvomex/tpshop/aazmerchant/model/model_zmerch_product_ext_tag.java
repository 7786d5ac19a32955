/*
 * One custom tag group: an id and a label as text, plus a list of option entries that is null
 * until assigned.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_product_ext_tag implements Serializable {
    //商家标签ID
    public String id;
    //商家标签名称
    public String label;
    //商家标签项参数
    public List<model_zmerch_product_ext_tag_ns> labelname;

    public model_zmerch_product_ext_tag(){
        logutill.logaction("actdata",getClass());
    }
}
