package com.melvomex.tpshop.aafront.model.diypage;

/**
 * Has no constructor, so creation is not logged; all fields default to null.
 */
public class my_copyright_params
{
    public String imgurl;
    public String copyright;
    public String showimg;
}
