/*
 * Shows the logged-in student's school page in a web view, with up to three call rows above it,
 * one for each of getConPhoneNum, getBizPhoneNum and getZsPhoneNum. onSubCreated sets the layout,
 * binds the rows, configures them and the web view, then loads the page for the student's school
 * id. Tapping a row opens a reused dialog that shows that row's number, and the dialog's right
 * button places the call.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnoren.lib.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.lib.base.app.view.WebViewActivity;
import com.lib.base.utils.AppUtil;

/**
 * 父类提供了js和java互相传递值的一个互动框架
 */
public class SchoolInfoActivity extends WebViewActivity implements View.OnClickListener {

    @InjectView(R.id.ll_phoneArea)
    LinearLayout ll_phoneArea;
    @InjectView(R.id.rl_toushu_phone)
    RelativeLayout rl_toushu_phone;
    @InjectView(R.id.rl_zixun_phone)
    RelativeLayout rl_zixun_phone;
    @InjectView(R.id.rl_zhaosheng_phone)
    RelativeLayout rl_zhaosheng_phone;

    private SimpleDialog simpleDialog;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_schoolinfo);
        // Injection must follow setContentView, because initView uses the injected rows straight
        // away.
        ButterKnife.inject(this);
        initView();
        // pb and webView are assigned inside initView, so that call stays ahead of initBaseWebView
        // and loadUrl.
        initBaseWebView();
        // For school id 12 the path becomes /front!schoolInfo.htm?schoolId=12, which
        // UrlUtil.getResUrl turns into the full address.
        String url = UrlUtil.getResUrl("/front!schoolInfo.htm?schoolId=".concat(StudentAPP.getStudent().getSchoolId()));
        webView.loadUrl(url);
    }

    private void initView() {
        getTitleDelegate().setTitle(StudentAPP.getStudent().getSchoolName().concat("简介"));
        pb = (ProgressBar) findViewById(R.id.pb);
        webView = (BridgeWebView) findViewById(R.id.webView);
        ll_phoneArea.setVisibility(View.VISIBLE);
        // A row whose number fails ObjValid.isValid is hidden. Its listener is still attached, but
        // a gone view receives no taps.
        if (!ObjValid.isValid(StudentAPP.getStudent().getConPhoneNum()))
            rl_toushu_phone.setVisibility(View.GONE);
        rl_toushu_phone.setOnClickListener(this);

        if (!ObjValid.isValid(StudentAPP.getStudent().getBizPhoneNum()))
            rl_zixun_phone.setVisibility(View.GONE);
        rl_zixun_phone.setOnClickListener(this);


        if (!ObjValid.isValid(StudentAPP.getStudent().getZsPhoneNum()))
            rl_zhaosheng_phone.setVisibility(View.GONE);
        rl_zhaosheng_phone.setOnClickListener(this);

        //如果都为空，电话区域与下方webview区域重叠
        if (!ObjValid.isValid(StudentAPP.getStudent().getConPhoneNum()) && !ObjValid.isValid(StudentAPP.getStudent().getBizPhoneNum()) && !ObjValid.isValid(StudentAPP.getStudent().getZsPhoneNum())) {
            // Full width and zero height collapse the phone area. These new params replace
            // whatever the layout gave ll_phoneArea.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ll_phoneArea.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the dialog on first use and keeps it, so every tap reuses one instance with its title
     * bar hidden.
     */
    private SimpleDialog getSimpleDialog() {
        if (simpleDialog == null)
            simpleDialog = SimpleDialog.create(this).hideTitleBar();

        return simpleDialog;
    }

    @Override
    public void onClick(View v) {
        // An id outside the three cases leaves phone empty, and the dialog then shows no number.
        String phone = "";
        switch (v.getId()) {
            case R.id.rl_toushu_phone:
                phone = StudentAPP.getStudent().getConPhoneNum();
                break;
            case R.id.rl_zixun_phone:
                phone = StudentAPP.getStudent().getBizPhoneNum();
                break;
            case R.id.rl_zhaosheng_phone:
                phone = StudentAPP.getStudent().getZsPhoneNum();
                break;
        }
        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables, and phone is reassigned above.
        final String finalPhone = phone;
        // The listener is set again on every tap, so the reused dialog always dials the number of
        // the row tapped last.
        getSimpleDialog().setParams("", String.format("呼叫：%s", phone), "", "取消", "确定").setOnClickListener(new SimpleDialog.SimpleClickListener() {
            @Override
            public void onRightBtnClick() {
                AppUtil.callPhone(SchoolInfoActivity.this, finalPhone);
            }
        }).show();
    }
}
