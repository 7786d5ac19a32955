/*
 * Serializable page holder pairing an int androidallpage and a firstimage string with lists of
 * model_member_mypubcar and model_member_mypubcar_serchfield entries.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_member_carcot implements Serializable {

    /**
     * Int field, so it reads 0 until assigned.
     */
    public int androidallpage;
    public String firstimage;

    public List<model_member_mypubcar> mydata;
    public List<model_member_mypubcar_serchfield> searchfield;

    public model_member_carcot(){
        logutill.logaction("actdata", this.getClass());
    }

}
