package com.melvomex.tpshop.aaaaglobal;

/**
 * A screen that query_fail can send to the login page when a request needs a login.
 */
public interface SPIViewController {
    void gotoLoginPage();
}
