/*
 * Supplies the student app's details to a shared about-app screen, reading the download link,
 * school logo and school name from the global student object in StudentAPP on every call. It also
 * restyles the update button. Both share paths first check the download link and show a toast when
 * it is null. The SMS path sends the link inside a message body. The popup path passes a
 * ShareCoachHomePageBean to ShareWCPopupWindow as the intent extra "shareBean". addProbeLog posts
 * a probe record and keeps it in the static StudentAPP.probeLogBean.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.business.AboutAppBaseActivity;
import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.ToastUtil;

/**
 * 描述：学员  关于我的界面
 */
public class AboutAppActivity extends AboutAppBaseActivity {
    private static final String TAG = AboutAppActivity.class.getSimpleName();

    @Override
    protected String getAppDownLoadLink() {
        // May be null; ShareSmsWithBody and callWXSharePopupWindow test for null before using it.
        return StudentAPP.getStudent().appUrl;

    }

    @Override
    protected String getAppName() {
        return getResources().getString(com.lib.R.string.app_name);
    }

    @Override
    protected String getSchoolLogoUrl() {
        return StudentAPP.getStudent().getSchoolLogo();
    }

    @Override
    protected String getSchoolName() {
        return StudentAPP.getStudent().getSchoolName();
    }

    @Override
    protected void setupUpdateView() {
        tvUpdateHint.setTextColor(getResources().getColor(R.color.color_b));
        tvUpdate.setBackgroundResource(com.pelnoren.lib.R.drawable.btn_a_bg_selector);
        tvUpdate.setTextColor(getResources().getColorStateList(com.pelnoren.lib.R.color.btn_a_text_selector));
    }

    @Override
    protected void ShareSmsWithBody() {
        if (getAppDownLoadLink() != null) {
            // The format string receives the app name, and the link goes after a colon, giving
            // "<formatted text>:<link>". The empty recipient leaves the number for the user to
            // enter.
            String content = String.format(getString(R.string.about_sms_content), getAppName());
            AppUtil.sendSmsWithBody(this, "", content + ":" + getAppDownLoadLink());
        } else {
            ToastUtil.showLong(getString(R.string.abouit_invalid_link));
        }
    }

    @Override
    protected void callWXSharePopupWindow() {
        if (getAppDownLoadLink() == null) {
            ToastUtil.showLong(getString(com.pelnoren.lib.R.string.about_share_url_error));
        } else {
            Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
            ShareCoachHomePageBean shareCoachHomePageBean = new ShareCoachHomePageBean();
            shareCoachHomePageBean.setCoachIdstr(StudentAPP.getStudent().getCoachAesId());
            shareCoachHomePageBean.setShareUrl(getAppDownLoadLink());
            // The format string takes the school name first and the app name second, so its
            // placeholders must be in that order.
            String title = String.format(getString(R.string.about_share_title), getSchoolName(), getAppName());
            shareCoachHomePageBean.setShareTitle(title);
            shareCoachHomePageBean.setShareDescription(getString(R.string.about_share_des));
            shareCoachHomePageBean.setShareCostumIcon(getSchoolLogoUrl());

            intent.putExtra("shareBean", shareCoachHomePageBean);

            startActivity(intent);
        }
    }

    @Override
    public void addProbeLog() {

        ProbeLogBean probeLogBean = new ProbeLogBean();
        // The codes 5 and 0 are passed to ConvertUtils mappings unchanged.
        probeLogBean.setProbeLogType(ConvertUtils.getProbeLogType(5));
        probeLogBean.setStudentId(StudentAPP.getStudent().getStudentId());
        probeLogBean.setCoachId(StudentAPP.getStudent().getCoachId());
        probeLogBean.setNewsId(null);
        probeLogBean.setSchoolId(StudentAPP.getStudent().schoolId);
        probeLogBean.setProbeEnName(ConvertUtils.getStudentShareAppProbeName(0));
        probeLogBean.setAppType("1");
        ProbeRequestManager.create(getActivity()).postProbeRequest(probeLogBean);
        // Overwrites any probe bean stored earlier in the static field.
        StudentAPP.probeLogBean = probeLogBean;

    }

}
