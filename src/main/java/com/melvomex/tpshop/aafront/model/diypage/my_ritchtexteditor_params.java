/*
 * Holds int onlyonce, 0 when unset, and two link Strings; creation is not logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class my_ritchtexteditor_params
{
    public int onlyonce;
    public String link;
    public String link2;
}
