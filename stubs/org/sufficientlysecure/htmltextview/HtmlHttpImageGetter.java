// Stand-in for html-textview's HtmlHttpImageGetter: a small working replacement written for this
// project; only the members the app calls. Each <img> gets an empty drawable at once; a thread fetches
// the image (relative sources are put after baseUrl), and when it arrives the drawable takes it (scaled
// to the text view's width if asked) and the text view lays its text out again.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        final String url = source.startsWith("http") || baseUrl == null ? source : baseUrl + source;
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) view.post(() -> show(drawable, bitmap));
            } catch (Exception e) {
                Log.w("HtmlHttpImageGetter", "image not loaded: " + url, e);
            }
        }).start();
        return drawable;
    }

    private void show(UrlDrawable drawable, Bitmap bitmap) {
        BitmapDrawable image = new BitmapDrawable(view.getResources(), bitmap);
        int width = image.getIntrinsicWidth(), height = image.getIntrinsicHeight();
        int available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (matchParentWidth && available > 0 && width > 0) {
            height = height * available / width;
            width = available;
        }
        image.setBounds(0, 0, width, height);
        drawable.image = image;
        drawable.setBounds(0, 0, width, height);
        view.setText(view.getText());
    }

    static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }
    }
}
