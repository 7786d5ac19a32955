package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

import java.io.Serializable;

/**
 * Holds one form field as parsed from JSON like the sample above; every value, even numbers and
 * flags, stays a String.
 */
public class type8 implements Serializable {
    /**
     * {
     * "tp_name": "mytel",
     * "tp_showname": "手机号:",
     * "tp_myplaceholder": "请输入手机号",
     * "tp_must": "0",
     * "default_time_type": "minute",
     * "default_time": "10",
     * "data_type": "8"
     * },
     */
    public String tp_name;
    public String tp_showname;
    public String tp_myplaceholder;
    public String tp_must;
    public String default_time_type;
    public String default_time;
    public String data_type;
}
