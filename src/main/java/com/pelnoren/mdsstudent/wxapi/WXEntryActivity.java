/*
 * Receives the WeChat SDK callback that follows a share or authorisation request. On creation the
 * activity builds an IWXAPI and passes its launching intent to handleIntent with itself as
 * handler, so the SDK calls back onResp or onReq. onResp maps the response error code to a string
 * resource, shows it as a toast, logs it and finishes the activity. On a user cancel it also
 * updates the app-wide StudentAPP.probeLogBean's probe name and posts that bean through
 * ProbeRequestManager.
 */
package com.pelnoren.mdsstudent.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.mdsstudent.R;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.contant.ConstantUrl;
import com.lib.base.app.view.BusinessActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BusinessActivity implements IWXAPIEventHandler {

    /**
     * Created in onSubCreated and used only there, to hand the launching intent to the SDK.
     */
    private IWXAPI api;

    @Override
    public void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConstantUrl.APP_ID, true);
        // Without this dispatch neither onResp nor onReq runs, so no toast appears and the
        // activity is never finished.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Holds a string resource id; every switch branch overwrites the 0, so the toast always
        // gets a real resource.
        int result = 0;

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                // The bean is static state held by StudentAPP; when it is null a cancel only shows
                // the toast. When the log type matches none of the four branches, the bean is
                // still posted with its probe name unchanged.
                if (null != StudentAPP.probeLogBean) {
                    // 学员学车新闻详情分享
                    if (ConvertUtils.getProbeLogType(2).equals(StudentAPP.probeLogBean.getProbeLogType())) {
                        // A share type of "0" selects argument 2 and any other value selects 4; a
                        // null share type also takes the else branch, because "0".equals(null) is
                        // false.
                        if ("0".equals(StudentAPP.probeLogBean.getShareType())) {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentNewsProbeName(2)); // 分享取消
                        } else {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentNewsProbeName(4)); // 分享取消
                        }

                        // 分享教练
                    } else if (ConvertUtils.getProbeLogType(3).equals(
                            StudentAPP.probeLogBean.getProbeLogType())) {
                        if ("0".equals(StudentAPP.probeLogBean.getShareType())) {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(2)); // 分享取消
                        } else {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(4)); // 分享取消
                        }
                        // 分享五星好评教练
                    } else if (ConvertUtils.getProbeLogType(4).equals(
                            StudentAPP.probeLogBean.getProbeLogType())) {
                        if ("0".equals(StudentAPP.probeLogBean.getShareType())) {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareFiveStarCoachProbeName(2)); // 分享取消
                        } else {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareFiveStarCoachProbeName(4)); // 分享取消
                        }
                    }
                    // 分享学员助手APP
                    else if (ConvertUtils.getProbeLogType(5).equals(
                            StudentAPP.probeLogBean.getProbeLogType())) {
                        if ("0".equals(StudentAPP.probeLogBean.getShareType())) {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareAppProbeName(2)); // 分享取消
                        } else {
                            StudentAPP.probeLogBean.setProbeEnName(ConvertUtils.getStudentShareAppProbeName(4)); // 分享取消
                        }
                    }

                    // 调用上报接口
                    ProbeRequestManager.create(getActivity()).postProbeRequest(StudentAPP.probeLogBean);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }

        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        Log.e("@@@@@@@@@@@@@@@@@@@", "result = " + result + " , " + resp.errCode);
        // Runs after every response code, so the activity closes once the result has been shown.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged; unlike onResp, this does not finish the activity.
        Log.e("@@@@@@@@@@@@@@@@@@@", "@@@@@@@@@@@@@@@@@@@@");
    }

}
