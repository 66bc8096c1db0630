/*
 * Binds TestResultHTMLActivity's four view fields and its click handlers to views looked up by id
 * in the given source, and reset clears those fields again. Each findRequiredView call fails with
 * an error when the id is absent, and the quoted string names the field or method in that error.
 * Every click goes through a DebouncingOnClickListener, so a second tap in quick succession is
 * dropped.
 */
package com.pelnoren.student.business.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gzjt.mdsstudent.R;

public class TestResultHTMLActivity$$ViewInjector<T extends TestResultHTMLActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks that the found view matches the field's declared type, here
        // LinearLayout, and uses the same description if it does not.
        view = finder.findRequiredView(source, R.id.ll_layout_no_netwrok, "field 'llLayoutNoNetwrok'");
        target.llLayoutNoNetwrok = (LinearLayout) finder.castView(view, R.id.ll_layout_no_netwrok, "field 'llLayoutNoNetwrok'");
        view = finder.findRequiredView(source, R.id.ll_buttom_content, "field 'llButtomContent'");
        target.llButtomContent = (LinearLayout) finder.castView(view, R.id.ll_buttom_content, "field 'llButtomContent'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_exam_type, "field 'tvExamType'");
        target.tvExamType = (TextView) finder.castView(view, R.id.tv_exam_type, "field 'tvExamType'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.back(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_look_result, "method 'lookResult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.lookResult(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.share(p0);
            }
        });
        // This view and tv_look_exam both call the single onClick method, which tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.tv_back_first_page, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_look_exam, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four fields are nulled; the click listeners set in inject stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.llLayoutNoNetwrok = null;
        target.llButtomContent = null;
        target.tvScore = null;
        target.tvExamType = null;
    }
}
