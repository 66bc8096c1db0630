/*
 * Asks the server to send an SMS verification code and handles the reply itself by registering as
 * its own OnRequestListener. Both constructors lead into init, which stores the callback, sets the
 * endpoint, turns on the loading dialog and adds the access token when buffered user data exists.
 * setParams then adds mobile and veriType and returns this so calls can be chained. onSuccess
 * parses the JSON reply, shows a toast and reports to CallBack: onSuccess only when retCode is
 * "1", and onError otherwise, on a parse failure, or on a transport error.
 */
package com.pelnoren.lib.request;

import com.pelnoren.lib.util.UrlUtil;
import com.lib.base.app.BaseApp;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;
import com.lib.base.bean.BufData;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.http.BaseRequest;
import com.lib.custom.http.listener.OnRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码
 */

public class VerifyCodeRequest extends BaseRequest implements OnRequestListener {

    private CallBack callBack;

    public VerifyCodeRequest(BaseFragment fragment, CallBack callBack) {
        super(fragment);
        init(callBack);
    }

    public VerifyCodeRequest(BaseActivity context, CallBack callBack) {
        super(context);
        init(callBack);
    }

    public void init(CallBack callBack) {
        this.callBack = callBack;
        setUrl(UrlUtil.getServerIP("home/mobileVeriCode!resetVerifyCode.htm"));
        setLoadingDialog(true);
        setOnRequestListener(this);

        BufData bufData = BaseApp.getInstance().bufData;
        // The token is optional: with no buffered data the request is still sent, just without
        // accessToken.
        if (bufData!=null) {
            params.put("accessToken", bufData.accessToken);
        }
    }

    public VerifyCodeRequest setParams(String mobile, String veriType) {
        params.put("mobile", mobile);
        params.put("veriType", veriType);
        return this;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long count, long current) {
    }

    @Override
    public void onSuccess(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            String retCode = jsonObject.optString("retCode");
            String errMsg = jsonObject.optString("errMsg");
            // "1" is the only success value. For example, "0" or a missing retCode, which
            // optString returns as an empty string, both take the error path.
            if ("1".equals(retCode)) {
                ToastUtil.showShort("短信已发送，请留意手机！");
                callBack.onSuccess();
            } else {
                if (CheckUtils.isAvailable(errMsg)) {
                    ToastUtil.showShort(errMsg);
                } else {
                    // When errMsg is not usable, displaying the error is left to SimpleRequest's
                    // default error listener, which gets the return code and an empty message.
                    new SimpleRequest.SimpleReceiveErrorListener().onReceiveError(retCode, "");
                }
                callBack.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError();
        }

    }


    @Override
    public void onError(int errorNo, String strMsg) {
        // Transport failures carry an error number and message, but only the bare onError signal
        // is passed on to the caller.
        callBack.onError();

    }

    public interface CallBack {

        void onSuccess();

        void onError();
    }
}
