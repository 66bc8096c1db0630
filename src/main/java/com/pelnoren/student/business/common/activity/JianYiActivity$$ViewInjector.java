/*
 * Hooks the real-name checkbox's checked changes to JianYiActivity.checkedChangedOnMyButton; this
 * binding sets no fields on the target.
 */
package com.pelnoren.student.business.common.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;

public class JianYiActivity$$ViewInjector<T extends com.pelnoren.student.business.common.activity.JianYiActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.real_name_commit_check, "method 'checkedChangedOnMyButton'");
        ((CompoundButton) view).setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                // Arguments are reordered to match the handler's signature: checked state first,
                // then the button.
                @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                    target.checkedChangedOnMyButton(p1, p0);
                }
            });
    }

    /**
     * There is nothing to clear, because inject assigns no fields on the target.
     */
    @Override public void reset(T target) {
    }
}
