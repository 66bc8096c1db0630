/*
 * Request typed to IntroRecordRespond and aimed at the getIntroStuPotentialList endpoint.
 * setParams sends the school id, introducer type, introducer id and access token.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.model.respond.IntroRecordRespond;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.http.AjaxParams;

/**
 * 介绍留评记录
 */
public class IntroduceRecordRequest extends SimpleRequest<IntroRecordRespond> {

	public IntroduceRecordRequest(BaseActivity context) {
		super(context);
		setUrl(UrlUtil.getInterfaceBaseUrl("stuPotentialAction!getIntroStuPotentialList.htm"));
	}

	public void setParams(String schoolId, String introduceType, String introduceId, String accessToken) {
		// Builds a new AjaxParams object instead of writing into the inherited params field as the
		// sibling requests do.
		AjaxParams params = new AjaxParams();
		params.put("schoolId", schoolId);
		params.put("introduceType", introduceType);
		params.put("introduceId", introduceId);
		params.put("accessToken", accessToken);
		setParams(params);
	}
}
