/*
 * Base class for failure callbacks that can send the user to a login page before the subclass's
 * onRespone runs.
 */
package com.melvomex.tpshop.aaahttp;

import com.melvomex.tpshop.aaaaglobal.SPIViewController;

public abstract class query_fail {
    private SPIViewController viewController = null;

    public query_fail() {
    }

    public SPIViewController getViewController() {
        return viewController;
    }

    public query_fail(SPIViewController viewController) {
        super();
        this.viewController = viewController;

    }

    /**
     * When preRespone matches and viewController is non-null, gotoLoginPage runs first; every path
     * calls onRespone once.
     */
    public void handleResponse(String res, int code) {
        if (preRespone(res, code)) {
            if (viewController != null) {
                viewController.gotoLoginPage();
                onRespone(res, code);
            } else {
                onRespone(res, code);
            }
        } else {
            onRespone(res, code);
        }
    }

    public boolean preRespone(java.lang.String res, int code) {
        // Only codes -100, -101 and -102 match.
        if (code == -101 || code == -102 || code == -100)
            return true;
        else
            return false;
    }

    public abstract void onRespone(String res, int code);
}
