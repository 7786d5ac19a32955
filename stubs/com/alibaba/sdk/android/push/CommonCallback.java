// Stand-in for the Aliyun push SDK's CommonCallback: a plain stand-in written for this project (the
// push service is a host this machine lacks); CloudPushService.register answers here.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
