/*
 * Request typed to ShareInfoParamsRespond; setParams adds school, coach, unique-name and student
 * values to the inherited params.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.model.respond.ShareInfoParamsRespond;
import com.lib.base.app.view.BaseActivity;

public class ShareInfoParamsRequest extends SimpleRequest<ShareInfoParamsRespond> {

	public ShareInfoParamsRequest(BaseActivity activity) {
		super(activity);
	}
	public void setParams(String schoolId, String coachId, String uniqueName,String studentId) {
		params.put("schoolId", schoolId);
		params.put("coachId", coachId);
		params.put("uniqueName", uniqueName);
		params.put("studentId", studentId);
	}
}
