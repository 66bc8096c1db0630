/*
 * Password-change request whose endpoint depends on appType; the old and new passwords are both
 * sent as MD5 hashes.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.R;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.BaseApp;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.utils.Md5Util;

/**
 * 修改登录密码
 */
public class ModifyPasswordRequest extends SimpleRequest<BaseRespond> {

	/**
	 * @param appType
	 *            0->学员 ，1--》教练
	 */
	public ModifyPasswordRequest(BaseActivity context, int appType) {
		super(context);
		// Only 0 selects the student endpoint; any other value, such as 1 or 5, selects the coach
		// endpoint.
		if (appType==0) {
			setUrl(UrlUtil.getInterfaceUrl("updateStuPwd.htm"));
		}else {
			setUrl(UrlUtil.getInterfaceUrl("updateCoachPwd.htm"));
		}
		// The user id is taken from the app's buffered data at construction time, under a key read
		// from string resources. That data must therefore be loaded before this request is built.
		params.put(getContext().getString(R.string.key_id), BaseApp.getInstance().bufData.id);
	}

	public void setParams(String oldPwd, String newPwd) {
		params.put("oldPwd", Md5Util.MD5(oldPwd));
		params.put("newPwd", Md5Util.MD5(newPwd));
	}
}
