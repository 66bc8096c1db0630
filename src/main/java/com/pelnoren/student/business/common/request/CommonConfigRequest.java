/*
 * Fetches CommonConfig from a fixed absolute URL rather than a path passed through UrlUtil, so it
 * does not use whatever base UrlUtil applies; it adds no parameters.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.student.business.common.model.CommonConfig;
import com.lib.base.app.view.BaseActivity;

/**
 * Description: 公共配置请求类;
 */

public class CommonConfigRequest extends SimpleRequest<CommonConfig> {
    public CommonConfigRequest(BaseActivity activity) {
        super(activity);
        setUrl("http://www.app-config.example/interface/common/appConfig.jsp");
    }
}
