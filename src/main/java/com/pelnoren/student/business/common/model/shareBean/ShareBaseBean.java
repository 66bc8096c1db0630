/*
 * Describes one WeChat share as a mutable holder with a getter and setter per field. Nothing is
 * checked or defaulted: strings start null and the icon id starts 0 until set.
 */
package com.pelnoren.student.business.common.model.shareBean;

/**
 * 分享到微信的内容: 链接、标题、描述, 以及图标(网络地址或本地文件路径, 没有时用资源 id)
 */
public class ShareBaseBean {
    private String shareTitle;
    private String shareDescription;
    /**
     * When null or empty, the sharer can fall back to shareIconIds; the field name is kept as
     * spelled.
     */
    private String shareCostumIcon;
    /**
     * An Android resource id; 0, the default, means none was set.
     */
    private int shareIconIds;
    /**
     * The link the shared card opens.
     */
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareCostumIcon() {
        return shareCostumIcon;
    }

    public void setShareCostumIcon(String shareCostumIcon) {
        this.shareCostumIcon = shareCostumIcon;
    }

    public int getShareIconIds() {
        return shareIconIds;
    }

    public void setShareIconIds(int shareIconIds) {
        this.shareIconIds = shareIconIds;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
