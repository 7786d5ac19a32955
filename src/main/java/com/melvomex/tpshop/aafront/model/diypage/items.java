/*
 * Holds one entry of a diyitem page as a flat set of fields, grouped by name prefix into data,
 * params and style parts for many kinds of block. The class sets none of them, so any part not
 * filled by whoever builds the object stays null, and users must check a part before reading it.
 */
package com.melvomex.tpshop.aafront.model.diypage;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class items implements Serializable
{
    /**
     * id and my_member_type are plain Strings; the other fields hold nested objects or lists of
     * them.
     */
    public String id;
    public String my_member_type;
    public my_member_params my_member_params;
    public my_member_style my_member_style;
    public List<my_menutextimg_data> my_menutextimg_data;
    public my_menutextimg_style my_menutextimg_style;
    /**
     * A list of lists of the same element type as my_menutextimg_data; the two fields are set
     * independently, and nothing here keeps the chunks in step with the flat list.
     */
    public List<List<my_menutextimg_data>> my_menutextimg_data_chunk;
    public List<my_onlytext_data> my_onlytext_data;
    public my_onlytext_style my_onlytext_style;
    public my_copyright_params my_copyright_params;
    public my_copyright_style my_copyright_style;
    public my_blank_style my_blank_style;
    public List<my_singleimage_data> my_singleimage_data;
    public my_singleimage_style my_singleimage_style;
    public my_menu_style my_menu_style;
    public List<my_menu_data> my_menu_data;
    public List<my_iconsgroupfororder_data> my_iconsgroupfororder_data;
    public my_iconsgroupfororder_params my_iconsgroupfororder_params;
    public my_iconsgroupfororder_style my_iconsgroupfororder_style;
    public my_product_params my_product_params;
    public my_product_style my_product_style;
    public List<my_product> my_product;
    public my_search_params my_search_params;
    public my_search_style my_search_style;
    public List<my_banner> my_banner;
    public my_banner_style my_banner_style;
    public List<my_imagelistmenu> my_imagelistmenu;
    public my_imagelistmenu_style my_imagelistmenu_style;
    public List<my_picture_data> my_picture_data;
    public my_picture_style my_picture_style;
    public List<my_picturew_data> my_picturew_data;
    public my_picturew_params my_picturew_params;
    public my_picturew_style my_picturew_style;
    public List<my_singleimagefloat_data> my_singleimagefloat_data;
    public my_singleimagefloat_style my_singleimagefloat_style;
    public List<my_tabbar_data> my_tabbar_data;
    public my_tabbar_style my_tabbar_style;
    public my_ritchtexteditor_style my_ritchtexteditor_style;
    public my_ritchtexteditor_params my_ritchtexteditor_params;
    public my_ritchtexteditor_content my_ritchtexteditor_content;

    /**
     * Logs getClass(), which is the runtime class, so a subclass would be reported under its own
     * name.
     */
    public items()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
