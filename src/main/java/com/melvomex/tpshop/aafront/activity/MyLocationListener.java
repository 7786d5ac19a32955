/*
 * Process-wide static latitude and longitude, zero until some code assigns them.
 */
package com.melvomex.tpshop.aafront.activity;

public class MyLocationListener {

    //经纬度
    public static double latitude;
    public static double longitude;

}
