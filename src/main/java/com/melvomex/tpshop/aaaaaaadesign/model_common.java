/*
 * Gson target for the common restyle record: matching tag, text size, width, height and four
 * margins.
 */
package com.melvomex.tpshop.aaaaaaadesign;

public class model_common {
    public String idname;
    public String tagname;
    public String elementtype;
    public float fontsize;//字号
    public float width;
    public float height;
    public float marginleft;
    public float marginright;
    public float margintop;
    public float marginbottom;
}
