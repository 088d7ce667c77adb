/*
 * Carries an app update description read from a map: the version name and code, a download link, a
 * change log and the lowest supported version. assembly converts each map entry. It parses the
 * numeric entries with NumberUtils.parseInt and turns the rest into strings.
 */
package com.jalroria.tlockscreen.data.domain;

import com.jalroria.tlockscreen.util.NumberUtils;

import java.util.Map;

public class Update extends BaseDomain {

    public static final String UTF8 = "UTF-8";
    /**
     * 版本名
     */
    private String versionName;

    /**
     * 版本号
     */
    private int versionCode;

    /**
     * 下载链接
     */
    private String downloadUrl;

    /**
     * 更新日志
     */
    private String updateLog;

    /**
     * 支持的最小版本
     */
    private int minSupport;

    @Override
    public void assembly(Map map) {
        // Numeric fields go through NumberUtils.parseInt, so their handling of missing or
        // malformed values is decided there.
        this.versionCode = NumberUtils.parseInt(map.get("versionCode"));
        // String.valueOf turns a missing key into the text "null" rather than a null field; for
        // example, a map with no versionName gives the string "null".
        this.versionName = String.valueOf(map.get("versionName"));
        this.downloadUrl = String.valueOf(map.get("downloadUrl"));
        this.updateLog = String.valueOf(map.get("updateLog"));
        this.minSupport = NumberUtils.parseInt(map.get("minSupport"));
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getMinSupport() {
        return minSupport;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMinSupport(int minSupport) {
        this.minSupport = minSupport;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
