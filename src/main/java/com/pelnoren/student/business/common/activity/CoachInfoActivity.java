/*
 * Shows the student's coach page in a BridgeWebView and lets the student share it. onSubCreated
 * calls initView first, which sets the layout and assigns the inherited pb and webView fields, and
 * then sets up the web view, the listener and the URL load. loadUrl also stores the page URL as
 * shareUrl. Tapping the right title icon posts a probe log and then requests share data from the
 * server. On success the data reaches onUIHandleMessage as SHARE_DATA, which stores it in
 * shareInfo and opens ShareWCPopupWindow. On error a toast is shown.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnoren.lib.R;
import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.model.bean.ShareInfoParamsBean;
import com.pelnoren.lib.model.respond.ShareInfoParamsRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.ShareInfoParamsRequest;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.pelnoren.student.contant.ConstantStr;
import com.lib.base.app.view.WebViewActivity;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;

public class CoachInfoActivity extends WebViewActivity {
    private static final int GETDATAOK = 1;// 获取数据成功
    private static final int COACH_HEAD_DOWNLOAD_COMPLETE = 2;// 教练头像下载成功
    private static final int SHARE_DATA = 3;// 分享教练信息
    /**
     * Set only by the SHARE_DATA message; shareCoachInfo reads it, so it must be set before that
     * call.
     */
    private ShareInfoParamsBean shareInfo;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        // initView runs first so webView is assigned before loadUrl calls it.
        initView();
        initBaseWebView();
        initListener();
        loadUrl();
    }

    private void loadUrl() {
        String intru_id_str = StudentAPP.getStudent().getStudentAesId();
        String intru_type = "3";
        // For a coach id "abc", the path becomes
        // "mobile/coachInfo!entry.htm?coachIdstr=abc&intru_id_str=<student id>&intru_type=3"
        // before UrlUtil.getServerIP adds the server part.
        String params = "&intru_id_str="+intru_id_str+"&intru_type="+intru_type;
        String url = UrlUtil.getServerIP("mobile/coachInfo!entry.htm?coachIdstr="
                .concat(StudentAPP.getStudent().getCoachAesId()).concat(params));
        // The shared link is therefore the same page that is loaded here.
        shareUrl = url;
        webView.loadUrl(url);
    }

    private void initView() {
        setContentView(R.layout.activity_schoolinfo);
        getTitleDelegate().setRightDrawable(R.drawable.icon_share);
        getTitleDelegate().setTitle(getString(com.gzjt.mdsstudent.R.string.my_coach));
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (BridgeWebView) findViewById(R.id.webView);

    }

    private void initListener() {

        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProbeLogBean probeLogBean = new ProbeLogBean();
                // The codes 3 and 0 are passed to ConvertUtils mappings unchanged.
                probeLogBean.setProbeLogType(ConvertUtils.getProbeLogType(3));
                probeLogBean.setStudentId(StudentAPP.getStudent().getStudentId());
                probeLogBean.setCoachId(StudentAPP.getStudent().getCoachId());
                probeLogBean.setNewsId(null);
                probeLogBean.setSchoolId(StudentAPP.getStudent().getSchoolId());
                probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(0));
                probeLogBean.setAppType("1");
                ProbeRequestManager.create(getActivity()).postProbeRequest(probeLogBean);
                // The probe bean replaces any earlier one in the static field. The probe is posted
                // before the share data is fetched, whether or not that fetch succeeds.
                StudentAPP.probeLogBean = probeLogBean;
                getShareParamsInfo();
            }
        });
    }

    /**
     * 获取分享参数信息
     */
    private void getShareParamsInfo() {
        ShareInfoParamsRequest request = new ShareInfoParamsRequest(getActivity());
        // Uses the school id, the coach's AES id and the coach-share kind; the last parameter is
        // null.
        request.setParams(StudentAPP.getStudent().getSchoolId(), StudentAPP.getStudent().getCoachAesId(), ConstantStr.SHARE_ABOUT_COACH,null);
        request.setUrl(UrlUtil.getInterfaceBaseUrl("share!coachShare.htm"));
        // No loading dialog is shown, so a slow response gives no visible feedback until the popup
        // or the error toast appears.
        request.setLoadingDialog(false);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ShareInfoParamsRespond>() {

            @Override
            public void onReceiveSuccess(ShareInfoParamsRespond result) {
                ShareInfoParamsBean info = result.dataResult;
                // Passes the bean through the UI handler, so sharing starts from
                // onUIHandleMessage. A null dataResult would make shareCoachInfo throw.
                sendHandler(getUIHandler(), SHARE_DATA, info);

            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                ToastUtil.showShort(getString(com.gzjt.mdsstudent.R.string.load_data_error));
            }
        });
        request.post();
    }

    /**
     * 分享教练信息
     */
    private void shareCoachInfo() {
        Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
        ShareCoachHomePageBean shareCoachHomePageBean = new ShareCoachHomePageBean();
        shareCoachHomePageBean.setShareUrl(shareUrl);
        // Title, description and icon come from the server response. The link is the page URL
        // built in loadUrl, not one from the response.
        shareCoachHomePageBean.setShareTitle(shareInfo.getTitle());
        shareCoachHomePageBean.setShareDescription(shareInfo.getDescription());
        shareCoachHomePageBean.setShareCostumIcon(shareInfo.getImgUrl());
        intent.putExtra("shareBean", shareCoachHomePageBean);

        startActivity(intent);
    }

    @Override
    public void onUIHandleMessage(Message msg) {

        switch (msg.what) {
            case COACH_HEAD_DOWNLOAD_COMPLETE:// 教练头像下载成功
                // Stores the text form of msg.obj; a null object is saved as the text "null".
                SPUtil.saveString("coachHeadUrl", String.valueOf(msg.obj));
                break;
            case SHARE_DATA:// 分享教练信息
                shareInfo = (ShareInfoParamsBean) msg.obj;
                shareCoachInfo();
                break;
        }
        // super runs after every message, including those handled above, so the base class still
        // sees them.
        super.onUIHandleMessage(msg);
    }
}
