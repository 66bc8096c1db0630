/*
 * Sends probe log records to the server without any user feedback, through a shared instance whose
 * activity is rebound on each create call. postProbeRequest copies six fields from the bean into a
 * ProbeLogRequest, turns off its loading dialog and posts it with listeners that ignore both
 * success and error.
 */
package com.pelnoren.lib.manager;

import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.ProbeLogRequest;
import com.lib.base.app.view.BaseActivity;

public class ProbeRequestManager {
    private static ProbeRequestManager probeRequestManager;
    private BaseActivity context;
    /**
     * Public, so instances besides the shared one can also be made.
     */
    public ProbeRequestManager(BaseActivity context){
        this.context = context;
    }

    /**
     * Lazily builds the shared instance, then always points it at the given activity, so requests
     * use the activity from the most recent create call.
     */
    public static ProbeRequestManager create(BaseActivity context){
        if(probeRequestManager == null){
            probeRequestManager = new ProbeRequestManager(context);
        }
        probeRequestManager.context = context;
        return probeRequestManager;
    }

    /**
     * 探针埋点请求
     * @param probeLogBean
     */
    public void postProbeRequest(ProbeLogBean probeLogBean){
        ProbeLogRequest probeLogRequest = new ProbeLogRequest(context);
        probeLogRequest.setLoadingDialog(false);
        // Fields are passed by position in this order: student, coach, news, school, probe name,
        // app type.
        probeLogRequest.setParams(probeLogBean.getStudentId(),probeLogBean.getCoachId(),probeLogBean.getNewsId(),probeLogBean.getSchoolId(),probeLogBean.getProbeEnName(),probeLogBean.getAppType());
        probeLogRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
            // Both callbacks are empty, so results and errors are dropped and a failed probe is
            // neither retried nor reported.
            @Override
            public void onReceiveSuccess(BaseRespond result) {

            }
        });
        probeLogRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String errMsg) {

            }
        });
        probeLogRequest.post();
    }

}
