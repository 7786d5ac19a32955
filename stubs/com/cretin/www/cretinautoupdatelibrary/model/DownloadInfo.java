// Stand-in for the cretin auto-update library's DownloadInfo: a small working replacement written for
// this project; only the members the app uses. isdownloadmerchat "yes" means the offer is the
// merchant app, not a newer version of this one.
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    public String apkUrl, prodVersionName, updateLog;
    public int prodVersionCode;
    public String isdownloadmerchat;

    public DownloadInfo setApkUrl(String url) { apkUrl = url; return this; }

    public DownloadInfo setProdVersionCode(int code) { prodVersionCode = code; return this; }

    public DownloadInfo setProdVersionName(String name) { prodVersionName = name; return this; }

    public DownloadInfo setUpdateLog(String log) { updateLog = log; return this; }
}
