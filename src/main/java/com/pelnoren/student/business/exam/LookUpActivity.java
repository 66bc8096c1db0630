/*
 * Lists the questions of the stored test result for one subject in a grid. The subject comes from
 * the exam_subject_type extra and the result from SPUtil under
 * key_test_result_subject_info_list_<subject>. A tap passes the subject and position to
 * ExamNavigationManager.watchTestResult, which reads the same record again and opens it at that
 * question.
 */
package com.pelnoren.student.business.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.student.business.common.adapter.LookUpExamAdapter;
import com.pelnoren.student.business.common.model.QuestionsBean;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.SPUtil;

public class LookUpActivity extends BusinessActivity {
    @InjectView(R.id.gv_lookup_exam)
    GridView gv_lookup_exam;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_lookup_exam);
        // inject binds the grid before initView sets the title and looks the grid up.
        ButterKnife.inject(this);

        initView();

        // This screen reads exam_subject_type, not the params_subject_type key the other exam
        // screens use.
        int subjectType = getIntent().getExtras().getInt("exam_subject_type");
        QuestionsBean questionsBean = (QuestionsBean) SPUtil.getObjectFromShare(ExamNavigationManager.getSPKey("key_test_result_subject_info_list",subjectType));
        // With no stored result or an empty topic list, the grid gets neither adapter nor click
        // listener and stays empty.
        if(questionsBean != null && CheckUtils.isAvailable(questionsBean.getTopicInfoBeans())) {
            gv_lookup_exam.setAdapter(new LookUpExamAdapter(this, questionsBean.getTopicInfoBeans()));

            gv_lookup_exam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ExamNavigationManager.watchTestResult(LookUpActivity.this,getIntent().getExtras().getInt("exam_subject_type"), position);
                }
            });
        }
    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.exam_lookup_content));

        gv_lookup_exam = (GridView)findViewById(R.id.gv_lookup_exam);

    }

}
