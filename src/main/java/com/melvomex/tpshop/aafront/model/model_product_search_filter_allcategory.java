/*
 * Category tree grouped by key: parent and children each map a string key to a list of category
 * entries, and both maps start null.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class model_product_search_filter_allcategory implements Serializable {
    public Map<String, List<model_product_search_filter_categorydata>> parent;
    public Map<String, List<model_product_search_filter_categorydata>> children;

    public model_product_search_filter_allcategory() {
        logutill.logaction("actdata", getClass());
    }
}
