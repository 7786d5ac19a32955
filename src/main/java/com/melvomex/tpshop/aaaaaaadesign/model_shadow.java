/*
 * Gson target for a ShadowContainer record: corner radii, shadow offsets, blur radius, deltaLength
 * and color string.
 */
package com.melvomex.tpshop.aaaaaaadesign;

public class model_shadow {
    public String elementtype;
    public float cornerRadius;


    public float fristchildradious;//第一个子droawble的圆角
    public float deltaX;
    public float deltaY;
    public float deltaLength;
    public float shadowRadius;//阴影边界模糊
    public String shadowColor;
}
