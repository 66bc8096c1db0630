/*
 * Request typed to VersionInfoRespond and bound at construction to the appVersion endpoint under
 * the interface base URL.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.constants.Constants;
import com.pelnoren.lib.model.respond.VersionInfoRespond;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.SPUtil;

/**
 * 检查app更新
 */

public class CheckSoftUpdateRequest extends SimpleRequest<VersionInfoRespond> {

    public CheckSoftUpdateRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceBaseUrl("weSchoolAction!appVersion.htm"));
    }

    public void setParams(String terminal, String appType) {

        AjaxParams params = new AjaxParams();
        params.put("terminal", terminal);
        params.put("appType", appType);
        // schoolId is not passed in. It is read from shared preferences when setParams runs, so it
        // reflects whatever value is stored at that moment.
        params.put("schoolId", SPUtil.getString(Constants.APP_SCHOOL_ID));
        setParams(params);
    }
}
