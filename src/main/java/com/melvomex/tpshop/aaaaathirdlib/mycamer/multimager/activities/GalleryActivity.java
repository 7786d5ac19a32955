/*
 * Runs the system image picker once and turns its answer into a list of xximage entries that carry
 * content uris, handed back under "BUNDLE_LIST". onCreate starts the picker on a fresh start only.
 * It asks for multiple selection when the PARAMS limit is above one. onActivityResult reads either
 * the multi-item ClipData or the single data uri, caps the count at the same limit and finishes
 * with RESULT_OK or RESULT_CANCEL_PICK.
 */
package com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xxparams;

import java.util.ArrayList;

/**
 * 选择图片: lets the user pick up to PARAMS' picker limit images through Android's own picker
 * (ACTION_GET_CONTENT) and returns them as "BUNDLE_LIST" (xximage with its content uri) with
 * RESULT_OK, or 8888 when nothing was picked.
 */
public class GalleryActivity extends Activity {
    /**
     * Result code for an empty outcome; MultiCameraActivity sets it too, so a caller can handle
     * both screens' cancels with one check.
     */
    public static final int RESULT_CANCEL_PICK = 8888;
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a recreation the picker is already open and its answer still comes back here, so
        // starting it again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is requested only for a limit above one: a PARAMS pickerLimit of
            // 3 gives true, while a missing PARAMS gives a limit of 1 and false.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    private int limit() {
        xxparams params = getIntent().getParcelableExtra("PARAMS");
        // Without a PARAMS extra the limit falls back to a single image.
        return params == null ? 1 : params.getPickerLimit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<xximage> images = new ArrayList<xximage>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // EXTRA_ALLOW_MULTIPLE sets no count, so the loop stops at the limit itself: with
                // a limit of 3 and five items picked, indices 0 to 2 are kept, each xximage taking
                // its ClipData index as id.
                for (int i = 0; i < clip.getItemCount() && images.size() < limit(); i++) {
                    xximage image = new xximage(i);
                    image.uri = clip.getItemAt(i).getUri();
                    images.add(image);
                }
            } else if (data.getData() != null) {
                xximage image = new xximage(0);
                image.uri = data.getData();
                images.add(image);
            }
        }
        // A cancel, a null answer and a limit of 0 or less all end here and go back as
        // RESULT_CANCEL_PICK with no intent.
        if (images.isEmpty()) {
            setResult(RESULT_CANCEL_PICK);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
        }
        finish();
    }
}
