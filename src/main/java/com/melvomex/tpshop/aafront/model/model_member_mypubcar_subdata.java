package com.melvomex.tpshop.aafront.model;

import java.io.Serializable;
import java.util.List;

public class model_member_mypubcar_subdata implements Serializable {
    /**
     * title : 发动机型号
     * value : H00
     * isimageifled : false
     * imagedata : null
     */

    public String title;
    public String value;
    /**
     * Primitive boolean, so it is false when unset, while imagedata stays null rather than empty.
     */
    public boolean isimageifled;
    public List<String> imagedata;



}
