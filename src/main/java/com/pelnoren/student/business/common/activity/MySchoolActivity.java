/*
 * Shows the student's school page in a web view and lets it be shared. onSubCreated sets up the
 * views, then loadWebUrl asks the server for the page address, appends intru_id_str and
 * intru_type, keeps the result in shareUrl and loads it. A failed request closes the screen after
 * two seconds. The title bar's share button logs a probe event and requests share text, then opens
 * ShareWCPopupWindow through the UI handler. The back button walks the web history before
 * finishing.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.pelnoren.student.business.common.model.respond.MySchoolResponse;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.pelnoren.student.business.common.request.MySchoolRequest;
import com.pelnoren.student.contant.ConstantStr;
import com.lib.base.app.view.WebViewActivity;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.http.listener.OnRequestErrorListener;

/**
 * 学校信息界面
 */
public class MySchoolActivity extends WebViewActivity {

    /**
     * A response with this code makes loadWebUrl load nothing and instead show a long toast asking
     * the user to contact staff to enable the mobile site.
     */
    private static String RESULT_CODE = "10020";


    /**
     * initView sets the layout and finds pb and webView first, so every later step that touches
     * them finds them set; back navigation is wired last.
     */
    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        initView();
        initBaseWebView();
        initData();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.activity_schoolinfo);
        // The title is the student's school name, set before the page address is requested.
        getTitleDelegate().setTitle(StudentAPP.getStudent().getSchoolName());
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (BridgeWebView) findViewById(R.id.webView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The share button is attached right away, before the page address has come back, so a tap
        // can reach shareSchool while shareUrl is still unset by loadWebUrl.
        loadWebUrl();
        initShareSchool();
    }

    private void initShareSchool() {
        getTitleDelegate().setRightDrawable(R.drawable.icon_share);
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProbeLogBean probeLogBean = new ProbeLogBean();
                // Probe type and name come from ConvertUtils with the inputs 3 and 0, with newsId
                // null and app type 1.
                probeLogBean.setProbeLogType(ConvertUtils.getProbeLogType(3));
                probeLogBean.setStudentId(StudentAPP.getStudent().getStudentId());
                probeLogBean.setCoachId(StudentAPP.getStudent().getCoachId());
                probeLogBean.setNewsId(null);
                probeLogBean.setSchoolId(StudentAPP.getStudent().getSchoolId());
                probeLogBean.setProbeEnName(ConvertUtils.getStudentShareCoachProbeName(0));
                probeLogBean.setAppType("1");
                // The probe is posted and also kept in StudentAPP.probeLogBean before the share
                // text is fetched, so each tap logs one event.
                ProbeRequestManager.create(getActivity()).postProbeRequest(probeLogBean);
                StudentAPP.probeLogBean = probeLogBean;
                getShareParamsInfo();
            }
        });
    }

    /**
     * Share text of type "SHOOL_SHARE_STUDENT_APP" with no student id. An error shows the
     * load-failure toast.
     */
    private void getShareParamsInfo() {
        ShareInfoParamsRequest shareInfoParamsRequest = new ShareInfoParamsRequest(getActivity());
        // Unlike the ID card share, the student id argument is null here, and the kind is
        // SHARE_MY_SCHOOL.
        shareInfoParamsRequest.setParams(StudentAPP.getStudent().schoolId, null, ConstantStr.SHARE_MY_SCHOOL, null);
        shareInfoParamsRequest.setUrl(UrlUtil.getInterfaceBaseUrl("share!schoolShare.htm"));
        shareInfoParamsRequest.setLoadingDialog(false);
        shareInfoParamsRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ShareInfoParamsRespond>() {
            @Override
            public void onReceiveSuccess(ShareInfoParamsRespond respond) {
                ShareInfoParamsBean shareBean = respond.dataResult;
                // Handed to onUIHandleMessage under SHARE_DATA, which calls shareSchool.
                sendHandler(getUIHandler(), SHARE_DATA, shareBean);
            }
        });
        shareInfoParamsRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String errorCode, String errorMsg) {
                ToastUtil.showShort(getString(R.string.load_data_error));
            }
        });
        shareInfoParamsRequest.post();
    }

    private static final int SHARE_DATA = 1;

    @Override
    public void onUIHandleMessage(Message msg) {
        super.onUIHandleMessage(msg);
        switch (msg.what) {
            case SHARE_DATA:
                shareInfo = (ShareInfoParamsBean) msg.obj;
                shareSchool();
                break;
        }
    }

    private ShareInfoParamsBean shareInfo;

    /**
     * Shares the URL that loadWebUrl last built and adds the getCoachAesId value to the bean,
     * which MyIdCardActivity's share does not.
     */
    private void shareSchool() {
        Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
        ShareCoachHomePageBean shareCoachHomePageBean = new ShareCoachHomePageBean();
        shareCoachHomePageBean.setCoachIdstr(StudentAPP.getStudent().getCoachAesId());
        shareCoachHomePageBean.setShareUrl(shareUrl);

        shareCoachHomePageBean.setShareTitle(shareInfo.getTitle());
        shareCoachHomePageBean.setShareDescription(shareInfo.getDescription());
        shareCoachHomePageBean.setShareCostumIcon(shareInfo.getImgUrl());
        intent.putExtra("shareBean", shareCoachHomePageBean);
        startActivity(intent);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        getTitleDelegate().setLeftOnClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back first pops web history, so pages opened inside the school site are
                        // left one by one before the activity closes.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
        );
    }

    private void loadWebUrl() {
        MySchoolRequest mySchoolRequest = new MySchoolRequest(this);
        // The student id comes from StudentAPP.getInstance().bufData, not from
        // StudentAPP.getStudent(), which the rest of this class uses.
        String studentId = StudentAPP.getInstance().bufData.getStudentId();
        mySchoolRequest.setParams(studentId);
        mySchoolRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<MySchoolResponse>() {
            @Override
            public void onReceiveSuccess(MySchoolResponse respond) {
                if (RESULT_CODE.equals(respond.getCode())) {
                    ToastUtil.showLong("您未开通移动官网，请联系工作人员开通移动官网");
                } else {
                    String intru_id_str = StudentAPP.getStudent().getStudentAesId();
                    String intru_type = "3";
                    // For a webUrl of site?id=9 and id x, the loaded and shared URL is
                    // site?id=9&intru_id_str=x&intru_type=3; the leading & expects webUrl to
                    // already carry a query.
                    String url = respond.webUrl + "&intru_id_str=" + intru_id_str + "&intru_type=" + intru_type;

                    shareUrl = url;
                    webView.loadUrl(url);
                }
            }
        });
        // This is a request-level error listener: the screen stays open for 2000 ms, then
        // finishes.
        mySchoolRequest.setOnRequestErrorListener(new OnRequestErrorListener() {
            @Override
            public void onError(int errorNo, String strMsg) {
                // new Handler() binds to the calling thread's looper, so finish runs on that
                // thread after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);

            }
        });
        mySchoolRequest.post();
    }
}
