/*
 * Holds seven separate day lists rather than an array, so code picking a day by number needs a
 * branch for each of day1 to day7. Construction passes its class to logutill.logaction.
 */
package com.melvomex.tpshop.aazmerchant.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_zmerch_pro_servertime_list_daydata implements Serializable {

    public List<day> day1;
    public List<day> day2;
    public List<day> day3;
    public List<day> day4;
    public List<day> day5;
    public List<day> day6;
    public List<day> day7;

    public model_zmerch_pro_servertime_list_daydata() {
        logutill.logaction("actdata",getClass());
    }
}
