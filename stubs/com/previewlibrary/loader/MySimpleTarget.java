// Stand-in for ZoomPreviewPicture's MySimpleTarget: a small working replacement written for this
// project; the app's IZoomMediaLoader tells the preview here how loading an image went.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
