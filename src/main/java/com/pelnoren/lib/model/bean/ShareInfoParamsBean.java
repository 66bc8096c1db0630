/*
 * Holds the sharing text sent by the server, title, description and icon url; it is read-only,
 * with no setters.
 */
package com.pelnoren.lib.model.bean;

/**
 * 服务器下发的分享文案: 标题、描述和图标地址
 */
public class ShareInfoParamsBean {

    private String title;
    private String description;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
