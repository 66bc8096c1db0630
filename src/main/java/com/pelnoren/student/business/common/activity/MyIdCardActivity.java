/*
 * Shows the signed-in student's ID card, with an optional study-time panel, and lets the card be
 * shared. On create it first asks for study time, and whichever way that request ends, initView
 * settles the panel before loadData fetches the card for setupView, so the two requests run one
 * after the other. Sharing is a second chain: shareClick builds shareUrl and getShareParamsInfo
 * fetches title, description and image. That result comes back through the UI handler as
 * SHARE_DATA, and shareMyCard combines it with shareUrl to start ShareWCPopupWindow.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.model.bean.ShareInfoParamsBean;
import com.pelnoren.lib.model.respond.ShareInfoParamsRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.ShareInfoParamsRequest;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.StuIdCardBean;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.model.StudyTimeBean;
import com.pelnoren.student.business.common.model.respond.StuIdCardRespond;
import com.pelnoren.student.business.common.model.respond.StudyTimeRespond;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.pelnoren.student.business.common.request.StuIdCardRequest;
import com.pelnoren.student.business.common.request.StudyTimeRequest;
import com.pelnoren.student.contant.ConstantStr;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.SafeValueUtil;
import com.lib.base.utils.ToastUtil;

public class MyIdCardActivity extends BusinessActivity {

    @InjectView(R.id.school_pic)
    ImageView schoolPic;
    @InjectView(R.id.school_show)
    TextView schoolShow;
    @InjectView(R.id.head_pic)
    ImageView headPic;
    @InjectView(R.id.student_name_show)
    TextView studentNameShow;
    @InjectView(R.id.stage_show)
    TextView stageShow;
    @InjectView(R.id.register_date_show)
    TextView registerDateShow;
    @InjectView(R.id.tv_course_date)
    TextView tvCourseDate;
    @InjectView(R.id.tv_car_type)
    TextView tvCarType;
    @InjectView(R.id.tv_join_time)
    TextView tvJoinTime;
    @InjectView(R.id.tv_study_status)
    TextView tvStudyStatus;
    @InjectView(R.id.tv_first_study)
    TextView tvFirstStudy;
    @InjectView(R.id.tv_second_study)
    TextView tvSecondStudy;
    @InjectView(R.id.tv_third_study)
    TextView tvThirdStudy;
    @InjectView(R.id.back_layout)
    FrameLayout backLayout;
    @InjectView(R.id.share_layout)
    FrameLayout shareLayout;
    @InjectView(R.id.sv_main)
    RelativeLayout svMain;

    @InjectView(R.id.ll_study_time)
    LinearLayout llStudyTime;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.tv_accept)
    TextView tvAccept;
    @InjectView(R.id.ll_accept)
    LinearLayout llAccept;

    /**
     * Holds the study-time result, read only by initStudyTimeView, which runs only while
     * isShowStudyTimeFlag is true.
     */
    private StudyTimeBean studyTimeBean;
    /**
     * Set true on study-time success and false on error, each time just before initView reads it.
     */
    private boolean isShowStudyTimeFlag;

    /**
     * Layout and injection must come before requestStudentStudyTime, because its callbacks call
     * initView and later setupView, which write to the injected views.
     */
    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        ButterKnife.inject(this);
        requestStudentStudyTime();
    }

    @Override
    protected boolean useTitleDelegate() {
        return false;
    }

    /**
     * The panel is shown and filled only after a successful study-time request; on error it is
     * GONE and its text views keep their layout text.
     */
    private void initView() {
        if (isShowStudyTimeFlag) {
            llStudyTime.setVisibility(View.VISIBLE);
            initStudyTimeView();
        } else {
            llStudyTime.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the six study-time strings into their rows; frist_study, thrid_study and join_data
     * are the bean's own field names.
     */
    private void initStudyTimeView() {
        tvCarType.setText(studyTimeBean.car_type);
        tvJoinTime.setText(studyTimeBean.join_data);
        tvStudyStatus.setText(studyTimeBean.study_status);
        tvFirstStudy.setText(studyTimeBean.frist_study);
        tvSecondStudy.setText(studyTimeBean.second_study);
        tvThirdStudy.setText(studyTimeBean.thrid_study);
    }

    /**
     * 填充页面
     */
    private void setupView(StuIdCardBean stuIdCardBean) {
        // A null bean leaves every card view as laid out.
        if (stuIdCardBean != null) {
            ImageLoaderUtils.displayImage(schoolPic, stuIdCardBean.companyIcon, R.drawable.ic_news_default);
            // headPic gets no default drawable, unlike schoolPic, which falls back to
            // ic_news_default.
            ImageLoaderUtils.displayImage(headPic, stuIdCardBean.mainPic);
            schoolShow.setText(stuIdCardBean.companyName);
            // Only stuName and stuSignTime pass through SafeValueUtil.getString; the other texts
            // are set as received.
            studentNameShow.setText(SafeValueUtil.getString(stuIdCardBean.stuName));
            stageShow.setText(stuIdCardBean.stuStatusName);
            registerDateShow.setText(SafeValueUtil.getString(stuIdCardBean.stuSignTime));
            // Only an exactly empty examDateAccept hides the accept row; any other value, null
            // included, makes the row visible and becomes its text.
            if ("".equals(stuIdCardBean.examDateAccept)) {
                llAccept.setVisibility(View.GONE);
            } else {
                llAccept.setVisibility(View.VISIBLE);
                tvAccept.setText(stuIdCardBean.examDateAccept);
            }
            tvCourseDate.setText(stuIdCardBean.className);
            tvClass.setText(stuIdCardBean.subClassName);
        }
    }

    /**
     * 学员证数据请求
     */
    private void loadData() {
        // Called only from the study-time callbacks; a null response is ignored and the card stays
        // as laid out.
        new StuIdCardRequest(this).setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuIdCardRespond>() {
            @Override
            public void onReceiveSuccess(StuIdCardRespond respond) {
                if (null != respond) {
                    setupView(respond.stuIdCard);
                }
            }
        }).post();
    }

    @OnClick(R.id.back_layout)
    public void backClick() {
        this.finish();
    }

    @OnClick(R.id.share_layout)
    public void shareClick() {
        shareUrl = UrlUtil.getServerIP("mobile/front.htm?");
        addShareHtmlParams();
        getShareParamsInfo();
    }

    private void getShareParamsInfo() {
        ShareInfoParamsRequest shareInfoParamsRequest = new ShareInfoParamsRequest(getActivity());
        // Asks for the SHARE_MY_CARD share text for the student's school and student id, with the
        // second argument passed as null.
        shareInfoParamsRequest.setParams(StudentAPP.getStudent().schoolId, null, ConstantStr.SHARE_MY_CARD, StudentAPP.getStudent().getStudentId());
        shareInfoParamsRequest.setUrl(UrlUtil.getInterfaceBaseUrl("share!schoolShare.htm"));
        // No loading dialog is shown. A failure only shows the load_data_error toast, and no share
        // screen opens.
        shareInfoParamsRequest.setLoadingDialog(false);
        shareInfoParamsRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ShareInfoParamsRespond>() {
            @Override
            public void onReceiveSuccess(ShareInfoParamsRespond respond) {
                ShareInfoParamsBean shareBean = respond.dataResult;
                // The bean is handed to onUIHandleMessage under SHARE_DATA rather than used here,
                // so shareMyCard runs from the UI handler.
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

    private void requestStudentStudyTime() {
        // Study time is looked up by the student's city name, name and card number.
        StudyTimeRequest studyTimeRequest = new StudyTimeRequest(getActivity());
        Student student = StudentAPP.getStudent();
        studyTimeRequest.setParams(student.cityName, student.getName(), student.getCardNo());
        studyTimeRequest.setLoadingDialog(false);
        studyTimeRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StudyTimeRespond>() {
            @Override
            public void onReceiveSuccess(StudyTimeRespond respond) {
                // A successful reply sets the flag true. Both this branch and the error branch run
                // initView before loadData, so the panel is settled before the card request
                // starts.
                studyTimeBean = respond.dataResult;
                isShowStudyTimeFlag = true;
                initView();
                loadData();
            }
        });
        studyTimeRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String errorCode, String errorMsg) {
                isShowStudyTimeFlag = false;
                initView();
                loadData();
            }
        });
        studyTimeRequest.post();
    }

    /**
     * Message what code that carries the share bean from the request callback to
     * onUIHandleMessage.
     */
    private static final int SHARE_DATA = 1;

    @Override
    public void onUIHandleMessage(Message msg) {
        super.onUIHandleMessage(msg);
        // Messages with any other what code get only the superclass handling above.
        switch (msg.what) {
            case SHARE_DATA:
                shareInfo = (ShareInfoParamsBean) msg.obj;
                shareMyCard();
                break;
        }
    }

    /**
     * Written by shareClick and addParams, read by shareMyCard.
     */
    private String shareUrl;
    /**
     * Set in onUIHandleMessage just before shareMyCard reads its title, description and image URL.
     */
    private ShareInfoParamsBean shareInfo;

    /**
     * Packs the URL, title, description and image URL into a ShareCoachHomePageBean under the
     * extra key shareBean; unlike MySchoolActivity, it sets no coach id.
     */
    private void shareMyCard() {
        Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
        ShareCoachHomePageBean shareCoachHomePageBean = new ShareCoachHomePageBean();

        shareCoachHomePageBean.setShareUrl(shareUrl);


        shareCoachHomePageBean.setShareTitle(shareInfo.getTitle());
        shareCoachHomePageBean.setShareDescription(shareInfo.getDescription());
        shareCoachHomePageBean.setShareCostumIcon(shareInfo.getImgUrl());
        intent.putExtra("shareBean", shareCoachHomePageBean);
        startActivity(intent);
    }

    /**
     * Appends three query parameters in this order: schoolId, the getStudentAesId value as
     * intru_id_str, and intru_type 3.
     */
    public void addShareHtmlParams() {
        addParams("schoolId", StudentAPP.getStudent().getSchoolId());
        addParams("intru_id_str", StudentAPP.getStudent().getStudentAesId());
        addParams("intru_type", "3");
    }

    public void addParams(String key, String value) {
        // The first parameter after a trailing ? is appended bare, and each later one gets a
        // leading &. For example, from front.htm? the three calls give
        // front.htm?schoolId=7&intru_id_str=x&intru_type=3 for school id 7 and id x.
        if (shareUrl.endsWith("?"))
            shareUrl = shareUrl.concat(key + "=" + value);
        else
            shareUrl = shareUrl.concat("&" + key + "=" + value);
    }
}
