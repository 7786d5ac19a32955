/*
 * Share content with title, description, link and image URL as text, each null until assigned.
 */
package com.melvomex.tpshop.aafront.model;

import com.melvomex.tpshop.aaaaglobal.logutill;

import java.io.Serializable;

//分享的model
public class model_share implements Serializable {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;

    public model_share() {
        logutill.logaction("actdata", getClass());
    }
}
