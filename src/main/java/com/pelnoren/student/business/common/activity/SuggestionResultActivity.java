/*
 * Shows the page that follows a complaint or suggestion. onSubCreated sets the layout, injects
 * views so that taps on go_back reach goBack, then sets the title. goBack only closes the
 * activity.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.view.BusinessActivity;

public class SuggestionResultActivity extends BusinessActivity {

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		setContentView(R.layout.activity_suggestion_result);
		// Must follow setContentView, because injection looks up R.id.go_back in the layout that
		// was just set.
		ButterKnife.inject(this);
		setupView();
	}

	private void setupView() {
		getTitleDelegate().setTitle(R.string.complaint_or_suggestion);
	}

	@OnClick(R.id.go_back)
	public void goBack() {
		finish();
	}
}
