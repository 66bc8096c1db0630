/*
 * Binds MyIdCardActivity's view fields to the views in its content layout, wires its two click
 * handlers, and later clears those fields again. For each id, inject looks it up in source through
 * the ButterKnife Finder, casts it to the field's declared type and stores it on the target. The
 * Finder throws if a required view is missing. reset nulls the same twenty fields. inject has to
 * run after the layout is set, which MyIdCardActivity does by calling ButterKnife.inject(this)
 * right after setContentView.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class MyIdCardActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.MyIdCardActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of lines finds and casts a view before
        // the next id overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.school_pic, "field 'schoolPic'");
        target.schoolPic = finder.castView(view, R.id.school_pic, "field 'schoolPic'");
        view = finder.findRequiredView(source, R.id.school_show, "field 'schoolShow'");
        target.schoolShow = finder.castView(view, R.id.school_show, "field 'schoolShow'");
        view = finder.findRequiredView(source, R.id.head_pic, "field 'headPic'");
        target.headPic = finder.castView(view, R.id.head_pic, "field 'headPic'");
        view = finder.findRequiredView(source, R.id.student_name_show, "field 'studentNameShow'");
        target.studentNameShow = finder.castView(view, R.id.student_name_show, "field 'studentNameShow'");
        view = finder.findRequiredView(source, R.id.stage_show, "field 'stageShow'");
        target.stageShow = finder.castView(view, R.id.stage_show, "field 'stageShow'");
        view = finder.findRequiredView(source, R.id.register_date_show, "field 'registerDateShow'");
        target.registerDateShow = finder.castView(view, R.id.register_date_show, "field 'registerDateShow'");
        view = finder.findRequiredView(source, R.id.tv_course_date, "field 'tvCourseDate'");
        target.tvCourseDate = finder.castView(view, R.id.tv_course_date, "field 'tvCourseDate'");
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
        target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
        view = finder.findRequiredView(source, R.id.tv_join_time, "field 'tvJoinTime'");
        target.tvJoinTime = finder.castView(view, R.id.tv_join_time, "field 'tvJoinTime'");
        view = finder.findRequiredView(source, R.id.tv_study_status, "field 'tvStudyStatus'");
        target.tvStudyStatus = finder.castView(view, R.id.tv_study_status, "field 'tvStudyStatus'");
        view = finder.findRequiredView(source, R.id.tv_first_study, "field 'tvFirstStudy'");
        target.tvFirstStudy = finder.castView(view, R.id.tv_first_study, "field 'tvFirstStudy'");
        view = finder.findRequiredView(source, R.id.tv_second_study, "field 'tvSecondStudy'");
        target.tvSecondStudy = finder.castView(view, R.id.tv_second_study, "field 'tvSecondStudy'");
        view = finder.findRequiredView(source, R.id.tv_third_study, "field 'tvThirdStudy'");
        target.tvThirdStudy = finder.castView(view, R.id.tv_third_study, "field 'tvThirdStudy'");
        // back_layout both fills a field and gets a listener, so its description names the field
        // and backClick together.
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'backClick'");
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener calls doClick instead of onClick and ignores clicks that
        // arrive right after one it has accepted, so a quick double tap calls backClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.backClick();
            }
        });
        // Same pattern as back_layout: each accepted tap on share_layout calls shareClick on the
        // target.
        view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'shareClick'");
        target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.shareClick();
            }
        });
        // svMain is only stored here; no listener is attached.
        view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
        target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
        view = finder.findRequiredView(source, R.id.ll_study_time, "field 'llStudyTime'");
        target.llStudyTime = finder.castView(view, R.id.ll_study_time, "field 'llStudyTime'");
        view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'");
        target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");
        view = finder.findRequiredView(source, R.id.ll_accept, "field 'llAccept'");
        target.llAccept = finder.castView(view, R.id.ll_accept, "field 'llAccept'");
    }

    /**
     * After reset every view field on target is null, so any later use of them throws
     * NullPointerException until inject runs again.
     */
    @Override public void reset(T target) {
        target.schoolPic = null;
        target.schoolShow = null;
        target.headPic = null;
        target.studentNameShow = null;
        target.stageShow = null;
        target.registerDateShow = null;
        target.tvCourseDate = null;
        target.tvCarType = null;
        target.tvJoinTime = null;
        target.tvStudyStatus = null;
        target.tvFirstStudy = null;
        target.tvSecondStudy = null;
        target.tvThirdStudy = null;
        target.backLayout = null;
        target.shareLayout = null;
        target.svMain = null;
        target.llStudyTime = null;
        target.tvClass = null;
        target.tvAccept = null;
        target.llAccept = null;
    }
}
