// Stand-in for the Aliyun push SDK's PushInitConfig: a small working replacement written for this
// project; only the builder the app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    public Application application;
    public String appKey, appSecret;

    public static class Builder {
        private final PushInitConfig config = new PushInitConfig();

        public Builder application(Application application) { config.application = application; return this; }

        public Builder appKey(String appKey) { config.appKey = appKey; return this; }

        public Builder appSecret(String appSecret) { config.appSecret = appSecret; return this; }

        public PushInitConfig build() { return config; }
    }
}
