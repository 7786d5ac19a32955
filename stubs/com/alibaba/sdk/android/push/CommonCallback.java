// Stand-in for the Aliyun push SDK's CommonCallback: a small working replacement written for this
// project; CloudPushService.register answers here.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
