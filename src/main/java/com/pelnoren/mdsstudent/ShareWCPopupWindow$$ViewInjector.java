/*
 * ButterKnife binding class that ButterKnife.inject(this) in ShareWCPopupWindow reaches. inject
 * looks up four views by id in source, casts each one, and stores it in the matching
 * package-private field of the target. findRequiredView fails with the quoted field name if the
 * layout lacks an id. reset clears the same four fields.
 */
package com.pelnoren.mdsstudent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShareWCPopupWindow$$ViewInjector<T extends ShareWCPopupWindow> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id passed to castView must match the one used for lookup so that any failure message
        // names the right view.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
        target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
        view = finder.findRequiredView(source, R.id.ll_share_to_freind, "field 'llShareToFreind'");
        target.llShareToFreind = finder.castView(view, R.id.ll_share_to_freind, "field 'llShareToFreind'");
        view = finder.findRequiredView(source, R.id.ll_share_to_freind_quan, "field 'llShareToFreindQuan'");
        target.llShareToFreindQuan = finder.castView(view, R.id.ll_share_to_freind_quan, "field 'llShareToFreindQuan'");
    }
    
    @Override
    public void reset(T target) {
        // Nulling the fields drops the activity's references to its views after unbinding.
        target.tvCancel = null;
        target.popLayout = null;
        target.llShareToFreind = null;
        target.llShareToFreindQuan = null;
    }
}
