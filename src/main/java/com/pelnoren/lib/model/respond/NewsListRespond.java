/*
 * Server answer carrying one page of NewsBean items on top of the retCode and errMsg from
 * BaseRespond.
 */
package com.pelnoren.lib.model.respond;

import com.pelnoren.lib.model.bean.NewsBean;

import java.util.ArrayList;

/**
 * 驾校新闻列表（一页）
 */
public class NewsListRespond extends BaseRespond {

    private ArrayList<NewsBean> newsList;

    /**
     * 应答中没有列表时为空列表
     */
    public ArrayList<NewsBean> getNewsList() {
        // The empty list is a new object on each call, so adding to it leaves the response
        // unchanged.
        return newsList == null ? new ArrayList<NewsBean>() : newsList;
    }
}
