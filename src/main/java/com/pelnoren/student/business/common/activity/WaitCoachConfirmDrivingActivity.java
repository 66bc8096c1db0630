/*
 * Waits for a coach to confirm a practice session. onSubCreated sets the layout and title and then
 * binds the cancel text. The screen closes when the user taps cancel, or when an EventInfo of type
 * Finish_Scan_Wait_Activity reaches onEventMainThread.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.lib.base.app.view.BusinessActivity;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

public class WaitCoachConfirmDrivingActivity extends BusinessActivity {

	@InjectView(R.id.tv_cancel_driving)
	TextView tvCancelDriving;

	/**
	 * Returns true so the base activity's event delegate is used, which the EventInfo handler
	 * below depends on.
	 */
	@Override
	protected boolean useEventDelegate() {
		return true;
	}

	public void onEventMainThread(EventInfo eventInfo) {

		// Every other event type is ignored, so only Finish_Scan_Wait_Activity closes the screen
		// from outside.
		if (eventInfo.type == EventType.Finish_Scan_Wait_Activity) {
			finish();
		}
	}

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		setContentView(R.layout.activity_wait_coach_confirm_driving);
		initView();
		// Runs after initView. That is workable only because initView sets the title and never
		// touches tvCancelDriving.
		ButterKnife.inject(this);
	}

	private void initView() {
		getTitleDelegate().setTitle("等待教练确认练车");

	}
	@OnClick(R.id.tv_cancel_driving)
	public void onClick() {
		finish();

	}
}
