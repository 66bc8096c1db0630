/*
 * Response wrapper whose bannerList holds the BannerInfo entries; it is null until filled in.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

public class BannerInfoResult extends BaseRespond {

    private List<BannerInfo> bannerList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }
}
