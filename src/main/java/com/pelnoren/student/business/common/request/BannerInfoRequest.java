/*
 * Builds a SimpleRequest whose reply is typed as BannerInfoResult and aimed at the bannerInfo.htm
 * path that UrlUtil resolves. setParams adds the student id; the constructor itself sets no
 * parameters.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.BannerInfoResult;
import com.lib.base.app.view.BaseActivity;

public class BannerInfoRequest extends SimpleRequest<BannerInfoResult> {

    public BannerInfoRequest(BaseActivity activity) {
        super(activity);
        setUrl(UrlUtil.getInterfaceUrl("bannerInfo.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}
