/*
 * Request that sends six identifiers to the sysProbeLog endpoint, with its URL built from the
 * server IP rather than the interface base URL.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;

/**
 * 探针接口
 */
public class ProbeLogRequest extends SimpleRequest<BaseRespond> {

	public ProbeLogRequest(BaseActivity context) {
		super(context);
		setUrl(UrlUtil.getServerIP("interface/weSchoolAction!sysProbeLog.htm"));
	}

	public void setParams(String studentId, String coachId, String newId, String schoolId, String probeEnName, String appType) {
		params.put("studentId", studentId);
		params.put("coachId", coachId);
		// The newId argument is sent under the key newsId.
		params.put("newsId", newId);
		params.put("schoolId", schoolId);
		params.put("probeEnName", probeEnName);
		params.put("appType", appType);
	}
}
