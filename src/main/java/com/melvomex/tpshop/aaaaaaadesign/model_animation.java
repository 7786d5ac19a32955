/*
 * Plain Gson target holding a tag name, element type and two dimensions.
 */
package com.melvomex.tpshop.aaaaaaadesign;

public class model_animation {
    public String tagname;
    public String elementtype;
    public float width;



    public float height;//这个其实没用
}
