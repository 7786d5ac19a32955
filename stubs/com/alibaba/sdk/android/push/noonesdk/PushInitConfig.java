// Stand-in for the Aliyun push SDK's PushInitConfig: a plain stand-in written for this project (the
// push service is a host this machine lacks); only the builder the app calls, which keeps nothing.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    public static class Builder {
        public Builder application(Application application) { return this; }

        public Builder appKey(String appKey) { return this; }

        public Builder appSecret(String appSecret) { return this; }

        public PushInitConfig build() { return new PushInitConfig(); }
    }
}
