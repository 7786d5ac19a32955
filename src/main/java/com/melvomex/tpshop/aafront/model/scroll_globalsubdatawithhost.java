/*
 * Abstract base giving subclasses one public list of scroll_rightdata_subobjs.
 */
package com.melvomex.tpshop.aafront.model;

import java.util.List;

public abstract class scroll_globalsubdatawithhost<E> {
    public List<scroll_rightdata_subobjs> test;
}
