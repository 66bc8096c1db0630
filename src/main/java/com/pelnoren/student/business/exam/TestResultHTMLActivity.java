/*
 * Shows the result of a finished mock exam. When the network is available, it loads a server share
 * page into a BridgeWebView, with the student's ids, subject type and score attached as
 * parameters. When it is not, it shows a local panel with the score, the subject name and a pass
 * or fail background. Its buttons close the screen, open LookUpActivity for the same subject type,
 * or open the share popup using the same share URL, and scores of 90 or more count as a pass for
 * both the background and the share text.
 */
package com.pelnoren.student.business.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.lib.base.app.view.WebViewActivity;
import com.lib.base.utils.AppUtil;

public class TestResultHTMLActivity extends WebViewActivity {


    /**
     * Extras keys read from the launching intent; subject type and score are read as ints.
     */
    public static final String EXAM_SUBJECT_TYPE = "exam_subject_type";
    public static final String EXAM_SCORE = "exam_score";
    public static final String EXAM_USED_TIME = "exam_used_time";
    String subject;
    String score;
    String flag;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.tv_exam_type)
    TextView tvExamType;
    @InjectView(R.id.ll_layout_no_netwrok)
    LinearLayout llLayoutNoNetwrok;
    @InjectView(R.id.ll_buttom_content)
    LinearLayout llButtomContent;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_test_result_html);
        ButterKnife.inject(this);
        getTitleDelegate().setTitle(getString(R.string.exam_result));
        // Subject type 1 picks the subject-one label and any other value, e.g. 4, picks the
        // subject-four label.
        subject = getIntent().getExtras().getInt(EXAM_SUBJECT_TYPE) == 1 ? getString(R.string.exam_subject1) : getString(R.string.exam_subject4);
        // The score is kept as a string for display and request parameters, and parsed back to an
        // int wherever the 90-point threshold is checked.
        score = String.valueOf(getIntent().getExtras().getInt(EXAM_SCORE));

        initView();
    }


    private void initView() {
        // webView, pb and shareUrl are fields inherited from WebViewActivity.
        webView = (BridgeWebView) findViewById(R.id.test_result_webView);
        pb = (ProgressBar) findViewById(com.pelnoren.lib.R.id.pb);
        if (AppUtil.isNetworkAvailable()) {
            llLayoutNoNetwrok.setVisibility(View.GONE);
            llButtomContent.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
            webView.setWebChromeClient(new WebChromeClient());
            initBaseWebView();
            shareUrl = UrlUtil.getServerIP("mobile/front!examShare.htm");
            // The parameters are added before loadUrl is called on shareUrl.
            addShareHtmlParams();
            webView.loadUrl(shareUrl);
        } else {
            pb.setVisibility(View.GONE);
            llButtomContent.setVisibility(View.GONE);
            llLayoutNoNetwrok.setVisibility(View.VISIBLE);
            tvScore.setText(score.concat("分"));
            tvExamType.setText(subject);
            // Pass threshold is inclusive: 90 shows the success background and 89 shows the
            // failure one.
            if (Integer.parseInt(score) >= 90)
                llLayoutNoNetwrok.setBackgroundResource(R.drawable.exam_score_success);
            else
                llLayoutNoNetwrok.setBackgroundResource(R.drawable.exam_score_fail);
        }
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_look_result)
    public void lookResult(View view) {
        lookExamResult();
    }

    public void lookExamResult() {
        Intent intent = new Intent(this, LookUpActivity.class);
        intent.putExtra(EXAM_SUBJECT_TYPE, getIntent().getExtras().getInt(EXAM_SUBJECT_TYPE));
        startActivity(intent);
    }

    @OnClick(R.id.btn_share)
    public void share(View view) {
        Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
        ShareCoachHomePageBean shareTestResultBean = new ShareCoachHomePageBean();
        shareTestResultBean.setShareUrl(shareUrl);
        // The same threshold as the offline panel picks the share title and description, e.g. 85
        // gives the fail texts and 95 the success texts.
        if (Integer.parseInt(score) < 90) {
            shareTestResultBean.setShareTitle(getString(R.string.exam_result_fail_title));
            shareTestResultBean.setShareDescription(getString(R.string.exam_result_fail_des));
        }else{
            shareTestResultBean.setShareTitle(getString(R.string.exam_result_success_title));
            shareTestResultBean.setShareDescription(getString(R.string.exam_result_success_des));
        }
        // The share icon is the logo of the current student's school.
        shareTestResultBean.setShareCostumIcon(StudentAPP.getStudent().getSchoolLogo());
        intent.putExtra("shareBean", shareTestResultBean);
        startActivity(intent);
    }

    public void addShareHtmlParams() {
        addParams("intru_id_str", StudentAPP.getStudent().getStudentAesId());
        addParams("intru_type", "3");
        addParams("schoolId", StudentAPP.getStudent().getSchoolId());
        addParams("studentId", StudentAPP.getStudent().getStudentId());
        // Sends the raw subject-type int from the intent, not the display label held in subject.
        addParams("subjectType", String.valueOf(getIntent().getExtras().getInt(EXAM_SUBJECT_TYPE)));
        addParams("score", score);
    }

    @OnClick({R.id.tv_back_first_page, R.id.tv_look_exam})
    public void onClick(View view) {
        // Handles the two extra buttons from the offline panel: one closes the screen and the
        // other opens the same answer review as btn_look_result.
        switch (view.getId()) {
            case R.id.tv_back_first_page:
                finish();
                break;
            case R.id.tv_look_exam:
                lookExamResult();
                break;
        }
    }
}
