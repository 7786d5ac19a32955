/*
 * Holds a date, xingqi and subtime, a list of range strings, all as text.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_my_order_create_servertimearr  implements Serializable{

    /**
     * date : 2018-07-28
     * xingqi : 日
     * subtime : ["20:00-21:00"]
     */

    public String date;
    public String xingqi;
    /**
     * Each range, such as the sample, is one string; start and end are not split here.
     */
    public List<String> subtime;

    public model_my_order_create_servertimearr() {
        logutill.logaction("actdata",getClass());
    }

}
