package com.melvomex.tpshop.aaaaglobal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

/**
 * 拍图: takes a photo with Android's own camera (MediaStore.ACTION_IMAGE_CAPTURE) and answers
 * with RESULT_OK and extra "bitmapbyte", the photo as JPEG bytes (the screens' request 1815
 * decodes them). Cancelled, it closes without a result.
 */
public class camerutill extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            setResult(RESULT_OK, new Intent().putExtra("bitmapbyte", bytes.toByteArray()));
        }
        finish();
    }
}
