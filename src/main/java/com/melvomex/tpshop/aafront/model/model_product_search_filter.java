/*
 * Filter options for product search: parent and child category lists that share the categorydata
 * shape, and a separate list of mycategory entries.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_product_search_filter implements Serializable {
    public List<model_product_search_filter_categorydata> parentcategory;
    public List<model_product_search_filter_categorydata> childcategory;
    public List<model_product_search_filter_mycategory> mycategory;

    public model_product_search_filter() {
        logutill.logaction("actdata", getClass());
    }
}
