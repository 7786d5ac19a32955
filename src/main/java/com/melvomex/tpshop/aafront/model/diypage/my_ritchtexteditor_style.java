/*
 * Holds int padding, 0 when unset, and a background String; creation is not logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class my_ritchtexteditor_style
{
    public int padding;
    public String background;
}
