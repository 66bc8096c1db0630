// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi, not served here).
// It plays WeChat: whether it is installed comes from the system property wechat.installed
// (default true); every sent request is recorded in sentReqs, and WeChat's answer goes back to the
// app by starting <package>.wxapi.WXEntryActivity, with the code set by the system property
// wechat.answer ("cancel": ERR_USER_CANCEL, "denied": ERR_AUTH_DENIED, else ERR_OK).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";

    /**
     * Every request sent to WeChat, in order.
     */
    public static final List<BaseReq> sentReqs = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context, appId);
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return Boolean.parseBoolean(System.getProperty("wechat.installed", "true"));
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled() || appId == null) {
                return false;
            }
            sentReqs.add(req);
            String answer = System.getProperty("wechat.answer", "");
            int code = BaseResp.ErrCode.ERR_OK;
            if ("cancel".equals(answer)) {
                code = BaseResp.ErrCode.ERR_USER_CANCEL;
            } else if ("denied".equals(answer)) {
                code = BaseResp.ErrCode.ERR_AUTH_DENIED;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, code);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }
    }
}
