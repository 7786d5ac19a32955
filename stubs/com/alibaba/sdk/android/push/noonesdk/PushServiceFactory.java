// Stand-in for the Aliyun push SDK's PushServiceFactory: a plain stand-in written for this project (the
// push service is a host this machine lacks); only the members the app calls. Hands out the one
// CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService();

    public static void init(PushInitConfig initConfig) { }

    public static CloudPushService getCloudPushService() { return service; }
}
