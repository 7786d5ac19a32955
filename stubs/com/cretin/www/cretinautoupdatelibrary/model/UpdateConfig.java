// Stand-in for the cretin auto-update library's UpdateConfig: a small working replacement written for
// this project; only the setters the app calls. AppUpdateUtils reads debug, showNotification and
// autoDownloadBackground; the other setters only return the config.
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
    public boolean debug, showNotification, autoDownloadBackground;

    public UpdateConfig setDebug(boolean debug) { this.debug = debug; return this; }

    public UpdateConfig setDataSourceType(int type) { return this; }

    public UpdateConfig setShowNotification(boolean show) { showNotification = show; return this; }

    public UpdateConfig setNotificationIconRes(int res) { return this; }

    public UpdateConfig setUiThemeType(int type) { return this; }

    public UpdateConfig setAutoDownloadBackground(boolean auto) { autoDownloadBackground = auto; return this; }

    public UpdateConfig setCustomActivityClass(Class<?> activityClass) { return this; }

    public UpdateConfig setNeedFileMD5Check(boolean check) { return this; }
}
