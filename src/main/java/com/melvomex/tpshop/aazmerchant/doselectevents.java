package com.melvomex.tpshop.aazmerchant;

/**
 * Asks the merchant main screen (or a screen with tabs) to show the tab at index.
 */
public interface doselectevents {
    void selectindex(int index);
}
