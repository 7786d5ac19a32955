package com.melvomex.tpshop.aazmerchant.zcustomeview;

import android.content.Context;
import android.widget.ImageView;

import com.melvomex.tpshop.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * A chosen image in a FlowLayout of images: the addimage tile that a tap removes from the list,
 * holding the uploaded image's path. Callers load the picture into imageImgv.
 */
public class myimageselectview extends addimage {

    public ImageView imageImgv;
    public String imageurlupload;

    public myimageselectview(Context context, FlowLayout imageshowlist) {
        super(context, imageshowlist);
        imageImgv = (ImageView) findViewById(R.id.imageaddnow);
    }
}
