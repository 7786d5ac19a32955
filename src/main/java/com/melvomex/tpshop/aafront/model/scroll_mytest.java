/*
 * Adds no fields to scroll_globalsubdatawithhost; its constructor logs scroll_mytest after the
 * superclass constructor runs.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

public class scroll_mytest extends scroll_globalsubdatawithhost
{
    public scroll_mytest()
    {
        logutill.logaction("actdata", this.getClass());
    }
}
