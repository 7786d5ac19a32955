/*
 * Holds a banner slide's image view; the constructor casts the item root itself, so that root must
 * be an ImageView.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.diyitem.banneradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
         imageView = (ImageView)view;
    }
}
