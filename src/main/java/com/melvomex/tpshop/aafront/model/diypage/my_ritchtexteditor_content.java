/*
 * Holds a title and a content String; it has no constructor, so creation is not logged.
 */
package com.melvomex.tpshop.aafront.model.diypage;

public class my_ritchtexteditor_content
{
    public String title;
    public String content;
}
