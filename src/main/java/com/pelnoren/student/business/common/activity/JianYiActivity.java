/*
 * Screen for sending a complaint or suggestion, with an option to send it under the student's real
 * name. The checkbox binding keeps isRealName current. The commit button reads the trimmed text,
 * rejects invalid content with a toast, and otherwise asks for confirmation in a dialog before
 * posting the request. A successful post opens the result screen.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.StudentResult;
import com.pelnoren.student.business.common.request.ComplaintRequest;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.ToastUtil;

public class JianYiActivity extends BusinessActivity implements View.OnClickListener {


    private static final String TAG = "JianYiActivity";
    private EditText etSuggestContent;
    private TextView tvSuggestCommit;
    /**
     * Stays false until the checkbox reports a change, so an untouched box passes true as the
     * request's third argument.
     */
    private boolean isRealName = false;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);

        setContentView(R.layout.activity_jianyi);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * These two views are found by hand rather than injected, and the activity itself handles the
     * commit click.
     */
    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.complaint_or_suggestion));
        etSuggestContent = (EditText) findViewById(R.id.et_suggest_content);
        tvSuggestCommit = (TextView) findViewById(R.id.tv_suggest_commit);
        tvSuggestCommit.setOnClickListener(this);
    }

    @OnCheckedChanged(R.id.real_name_commit_check)
    void checkedChangedOnMyButton(boolean isChecked, CompoundButton button) {
        isRealName = isChecked;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_suggest_commit:
                // The content is trimmed before it reaches the validity check.
                commitComplaint(String.valueOf(etSuggestContent.getText()).trim());
                break;
        }
    }

    private void commitComplaint(final String message) {

        if (!ObjValid.isValid(message)) {
            ToastUtil.showLong(getString(com.pelnoren.lib.R.string.suggest_content_null));
        } else {
            SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
            simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
            simpleDialog.setContent1(getString(com.pelnoren.lib.R.string.suggest_real_name_submit));
            simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                @Override
                public void onRightBtnClick() {
                    // 实名提交意见/匿名提交意见
                    ComplaintRequest complaintRequest = new ComplaintRequest(getActivity());
                    // The third argument is the negation of isRealName, read when the dialog
                    // button is tapped, so toggling the box while the dialog is open still counts.
                    complaintRequest.setParams(StudentAPP.getStudent().getStudentId(), message, !isRealName);
                    complaintRequest.setLoadingDialog(false);
                    // No loading dialog is shown; on success the result screen opens.
                    complaintRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StudentResult>() {
                        @Override
                        public void onReceiveSuccess(StudentResult result) {
                            startActivity(SuggestionResultActivity.class);
                        }
                    });
                    complaintRequest.post();
                }
            });
            simpleDialog.show();
        }
    }
}
