/*
 * Binds SchoolListActivity's recyclerView field from the layout on inject, failing if the id is
 * missing or the view is not a RecyclerView, and sets the field back to null on reset.
 */
package com.pelnoren.student.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lib.R;

public class SchoolListActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.SchoolListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
