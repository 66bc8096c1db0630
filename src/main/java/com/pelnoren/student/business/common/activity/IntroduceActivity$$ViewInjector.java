/*
 * Binds the introduce form's nine views to IntroduceActivity's fields and sends taps on the
 * relation, course and submit views to its single onClick handler. inject runs after the layout is
 * set: it looks up each id in the source, casts the view to the field's type and stores it on the
 * target. reset clears the same nine fields so the activity stops referencing its views.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnoren.lib.R;

public class IntroduceActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.IntroduceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so every field assigned here is non-null once inject returns.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.iv_name_need, "field 'ivNameNeed'");
        target.ivNameNeed = finder.castView(view, R.id.iv_name_need, "field 'ivNameNeed'");
        view = finder.findRequiredView(source, R.id.tv_name_hint, "field 'tvNameHint'");
        target.tvNameHint = finder.castView(view, R.id.tv_name_hint, "field 'tvNameHint'");
        view = finder.findRequiredView(source, R.id.et_student_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_student_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.iv_phone_need, "field 'ivPhoneNeed'");
        target.ivPhoneNeed = finder.castView(view, R.id.iv_phone_need, "field 'ivPhoneNeed'");
        view = finder.findRequiredView(source, R.id.tv_phone_hint, "field 'tvPhoneHint'");
        target.tvPhoneHint = finder.castView(view, R.id.tv_phone_hint, "field 'tvPhoneHint'");
        // One lookup serves both the field cast and the click listener, and the description names
        // both bindings so a missing id reports each of them.
        view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
        target.tvRelation = finder.castView(view, R.id.tv_relation, "field 'tvRelation'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap on submit does not reach onClick twice in a row.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
        target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Undoes only the field assignments made by inject; the click listeners stay attached to the
     * views themselves.
     */
    @Override public void reset(T target) {
        target.etName = null;
        target.ivNameNeed = null;
        target.tvNameHint = null;
        target.etPhone = null;
        target.ivPhoneNeed = null;
        target.tvPhoneHint = null;
        target.tvRelation = null;
        target.tvCourse = null;
        target.tvSubmit = null;
    }
}
