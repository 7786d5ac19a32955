/*
 * Holds androidaddress, a list of plain strings that starts null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;
import java.util.List;

public class model_posilist implements Serializable {
    public List<String> androidaddress;

    public model_posilist() {
        logutill.logaction("actdata", getClass());
    }
}
