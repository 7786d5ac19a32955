// Stand-in for ZoomPreviewPicture's thumb-info interface (package spelled "enitity" as the app
// imports it): a small working replacement written for this project; the preview needs only the
// image's URL.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
