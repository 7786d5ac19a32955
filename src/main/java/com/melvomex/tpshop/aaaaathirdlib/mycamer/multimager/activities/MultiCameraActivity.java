/*
 * Takes one photo through the system camera, writes the returned bitmap to a JPEG file in the
 * cache directory and hands back its path as a one-item "BUNDLE_LIST". onCreate starts the capture
 * on a fresh start only. onActivityResult either reports GalleryActivity's cancel code, when there
 * is no bitmap or the write fails, or returns RESULT_OK with the file path.
 */
package com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 拍照: takes one photo with Android's own camera (MediaStore.ACTION_IMAGE_CAPTURE, whose answer
 * carries the picture as the "data" Bitmap), stores it as a JPEG in the cache directory and
 * returns it as "BUNDLE_LIST" (xximage with imagePath) with RESULT_OK, or 8888 when cancelled.
 */
public class MultiCameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is still waiting on the capture already started, so it must not
        // start another one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture intent gives no output uri, so the camera returns only a small bitmap under
        // "data". A cancel, a null intent or a missing extra all leave photo null.
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo == null) {
            setResult(GalleryActivity.RESULT_CANCEL_PICK);
            finish();
            return;
        }
        try {
            // The millisecond timestamp gives successive captures different file names, so an
            // earlier returned path is not overwritten.
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // The bitmap is stored at JPEG quality 90 out of 100.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            xximage image = new xximage(0);
            image.imagePath = file.getAbsolutePath();
            ArrayList<xximage> images = new ArrayList<xximage>();
            images.add(image);
            // The result is set only after the stream is closed, so the caller never gets the path
            // of a file that is still being written.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        } catch (Exception e) {
            exceptionlog.sendexception(e);
            setResult(GalleryActivity.RESULT_CANCEL_PICK);
        }
        finish();
    }
}
