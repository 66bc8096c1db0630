/*
 * Connects ExamActivity's @InjectView fields to the views of its inflated layout, and disconnects
 * them again. inject looks up each id in source through the ButterKnife finder, casts the view to
 * the field's declared type and assigns it. reset sets the same fields back to null. inject has to
 * run after the layout is set, because every lookup here is required and none may come back
 * absent.
 */
package com.pelnoren.student.business.exam;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;
import com.lib.custom.view.ViewPager;

public class ExamActivity$$ViewInjector<T extends ExamActivity> implements ButterKnife.Injector<T>{
    /**
     * Binds all fourteen fields in one pass. Here source is the activity itself, since
     * ExamActivity calls ButterKnife.inject(this) right after setContentView.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails, naming the quoted field, when the id
        // is not in the layout. castView then converts the found View to the field's type, so an
        // id that points at a view of another class fails here rather than at first use.
        view = (View) finder.findRequiredView(source, R.id.topic_viewpager, "field 'topicViewpager'");
        target.topicViewpager = finder.castView(view, R.id.topic_viewpager, "field 'topicViewpager'");
        view = (View) finder.findRequiredView(source, R.id.practice_exam_collect_tv, "field 'practiceExamCollectTv'");
        target.practiceExamCollectTv = finder.castView(view, R.id.practice_exam_collect_tv, "field 'practiceExamCollectTv'");
        view = (View) finder.findRequiredView(source, R.id.practice_exam_collect_layout, "field 'practiceExamCollectLayout'");
        target.practiceExamCollectLayout = finder.castView(view, R.id.practice_exam_collect_layout, "field 'practiceExamCollectLayout'");
        view = (View) finder.findRequiredView(source, R.id.test_topic_index_show, "field 'testTopicIndexShow'");
        target.testTopicIndexShow = finder.castView(view, R.id.test_topic_index_show, "field 'testTopicIndexShow'");
        view = (View) finder.findRequiredView(source, R.id.test_topic_count_show, "field 'testTopicCountShow'");
        target.testTopicCountShow = finder.castView(view, R.id.test_topic_count_show, "field 'testTopicCountShow'");
        view = (View) finder.findRequiredView(source, R.id.test_topic_index_layout, "field 'testTopicIndexLayout'");
        target.testTopicIndexLayout = finder.castView(view, R.id.test_topic_index_layout, "field 'testTopicIndexLayout'");
        view = (View) finder.findRequiredView(source, R.id.practice_topic_index_show, "field 'practiceTopicIndexShow'");
        target.practiceTopicIndexShow = finder.castView(view, R.id.practice_topic_index_show, "field 'practiceTopicIndexShow'");
        view = (View) finder.findRequiredView(source, R.id.practice_topic_count_show, "field 'practiceTopicCountShow'");
        target.practiceTopicCountShow = finder.castView(view, R.id.practice_topic_count_show, "field 'practiceTopicCountShow'");
        view = (View) finder.findRequiredView(source, R.id.practice_topic_index_layout, "field 'practiceTopicIndexLayout'");
        target.practiceTopicIndexLayout = finder.castView(view, R.id.practice_topic_index_layout, "field 'practiceTopicIndexLayout'");
        view = (View) finder.findRequiredView(source, R.id.test_exam_collect_tv, "field 'testExamCollectTv'");
        target.testExamCollectTv = finder.castView(view, R.id.test_exam_collect_tv, "field 'testExamCollectTv'");
        view = (View) finder.findRequiredView(source, R.id.test_exam_collect_layout, "field 'testExamCollectLayout'");
        target.testExamCollectLayout = finder.castView(view, R.id.test_exam_collect_layout, "field 'testExamCollectLayout'");
        view = (View) finder.findRequiredView(source, R.id.show_explain_or_commit_btn, "field 'showExplainOrCommitBtn'");
        target.showExplainOrCommitBtn = finder.castView(view, R.id.show_explain_or_commit_btn, "field 'showExplainOrCommitBtn'");
        view = (View) finder.findRequiredView(source, R.id.show_explain_or_commit_layout, "field 'showExplainOrCommitLayout'");
        target.showExplainOrCommitLayout = finder.castView(view, R.id.show_explain_or_commit_layout, "field 'showExplainOrCommitLayout'");
        // The chronometer is bound like the other views; ExamActivity reads and writes its text
        // directly for the countdown.
        view = (View) finder.findRequiredView(source, R.id.text_chronometer, "field 'textChronometer'");
        target.textChronometer = finder.castView(view, R.id.text_chronometer, "field 'textChronometer'");
    }

    /**
     * Clears the same fourteen fields so the target no longer holds its views. Any field added to
     * inject needs a matching line here.
     */
    public void reset(T target) {
        target.topicViewpager = null;
        target.practiceExamCollectTv = null;
        target.practiceExamCollectLayout = null;
        target.testTopicIndexShow = null;
        target.testTopicCountShow = null;
        target.testTopicIndexLayout = null;
        target.practiceTopicIndexShow = null;
        target.practiceTopicCountShow = null;
        target.practiceTopicIndexLayout = null;
        target.testExamCollectTv = null;
        target.testExamCollectLayout = null;
        target.showExplainOrCommitBtn = null;
        target.showExplainOrCommitLayout = null;
        target.textChronometer = null;
    }
}
