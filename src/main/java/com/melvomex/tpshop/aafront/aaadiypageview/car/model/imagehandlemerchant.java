/*
 * Host callbacks for addimageformerchant: pick a gallery or camera image, and report whether
 * uploading is allowed.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

public interface imagehandlemerchant {
    void pickimage(addimageformerchant data);
    void pickimagefromcamer(addimageformerchant data);
    boolean checkimagecanupload();
}
