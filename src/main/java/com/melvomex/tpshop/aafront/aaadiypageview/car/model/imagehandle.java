/*
 * Host callbacks for a viewtype5 to pick a gallery or camera image.
 */
package com.melvomex.tpshop.aafront.aaadiypageview.car.model;

public interface imagehandle {
    void pickimage(viewtype5 data);
    void pickimagefromcamer(viewtype5 data);
}
