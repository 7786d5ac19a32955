package com.melvomex.tpshop.aaaaglobal;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image of the full-screen preview (GPreviewBuilder.setData): its url.
 */
public class zimageprevinfo implements IThumbViewInfo {
    private String url;

    public zimageprevinfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
