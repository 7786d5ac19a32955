package com.melvomex.tpshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of avatars and logos; Glide loads into it.
 */
public class SPMoreImageView extends ImageView {
    public SPMoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
