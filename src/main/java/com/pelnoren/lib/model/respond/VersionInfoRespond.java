/*
 * Server answer describing the newest app release, on top of retCode and errMsg. Most fields are
 * strings holding codes noted beside them; versionCode is the only numeric one and is meant for
 * comparing with the installed version. appType alone has a setter and has no getter.
 */
package com.pelnoren.lib.model.respond;

/**
 * 最新版本信息
 */
public class VersionInfoRespond extends BaseRespond {

    private String version;// 版本名
    private int versionCode;// 版本号，大于本地版本号时需要更新
    private String url;// apk下载地址
    private String notes;// 更新说明，以"；"分隔各条
    private String packageSize;// 安装包大小
    private String releaseDate;// 发布日期
    private String isForceUpdate;// "1"强制更新，"0"可稍后更新
    private String appVersionType;// "1"通用版，"2"驾校定制版
    private String appType;// 检查的是哪个app，"0"学员

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getNotes() {
        return notes;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getAppVersionType() {
        return appVersionType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
