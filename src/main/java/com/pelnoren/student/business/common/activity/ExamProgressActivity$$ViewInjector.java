/*
 * Binds ExamProgressActivity's list view and its empty-state text to the target's fields by id,
 * with a required lookup and a cast for each; reset nulls both fields. findRequiredView reports
 * the quoted field description when an id is missing from the layout.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class ExamProgressActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.ExamProgressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_exam_progress_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_exam_progress_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_content_empty, "field 'tvContentEmpty'");
    target.tvContentEmpty = finder.castView(view, R.id.tv_content_empty, "field 'tvContentEmpty'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.tvContentEmpty = null;
  }
}
