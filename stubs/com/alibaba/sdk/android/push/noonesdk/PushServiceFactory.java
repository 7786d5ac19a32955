// Stand-in for the Aliyun push SDK's PushServiceFactory: a plain stand-in written for this project;
// only the members the app calls. Keeps the config and hands out the one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static PushInitConfig config;
    private static final CloudPushService service = new CloudPushService();

    public static void init(PushInitConfig initConfig) { config = initConfig; }

    public static CloudPushService getCloudPushService() { return service; }
}
