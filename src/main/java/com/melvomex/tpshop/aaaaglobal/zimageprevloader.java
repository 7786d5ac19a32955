/*
 * Glide-backed image loader for the zoom preview library. displayImage decodes a still image as a
 * bitmap scaled fit-center into the view, and displayGifImage plays animated GIFs; both report
 * load results to the library's MySimpleTarget. Requests are tied to the Fragment, and onStop and
 * clearMemory pass lifecycle and memory events on to Glide.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class zimageprevloader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, String url, final ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The library is told the image is ready before the bitmap is set on the
                        // view; a failed load forwards Glide's error drawable.
                        simpleTarget.onResourceReady();
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }
    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .asGif()
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                ).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide still update the target view; the library
                        // receives null as its error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false leaves Glide to put the GIF on the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }


    @Override
    public void onStop(Fragment fragment) {
        // Pauses this fragment's Glide requests when the preview stops.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context context) {
        // 只能在主线程调用
        Glide.get(context).clearMemory();
    }
}
