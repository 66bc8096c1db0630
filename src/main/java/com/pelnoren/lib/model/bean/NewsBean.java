/*
 * Read-only holder of one news entry; with no setters, its fields are set only by a deserializer.
 * isShare and isNew are strings in which "1" means yes.
 */
package com.pelnoren.lib.model.bean;

/**
 * 驾校资讯列表中的一条资讯
 */
public class NewsBean {

    private String newsId;
    private String title;
    private String intro;//简介
    private String photo;//图片地址
    private String isShare;//是否可分享 1:可分享
    private String isNew;//是否最新资讯 1:最新
    private String pbTime;//发布时间
    private String columnName;//栏目名称

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getPbTime() {
        return pbTime;
    }

    public String getColumnName() {
        return columnName;
    }
}
