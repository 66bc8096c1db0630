/*
 * Shows the student's dedicated account manager: head picture, name, work phone and work hours,
 * fetched for the current student by one POST request. onSubCreated sets the layout, binds the
 * views, sets the title and the default picture, creates the Handler, and then posts the request.
 * The success callback sends the Custom to that Handler, whose handleMessage fills the views and
 * wires the phone taps. The Handler must exist before getCustomInfo runs, because the callback
 * calls handler.sendMessage. On error only a toast appears, and the default picture and empty
 * texts remain.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Custom;
import com.pelnoren.student.business.common.model.CustomInfoResult;
import com.pelnoren.student.business.common.request.CustomInfoRequest;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.ToastUtil;

public class CustomInfoActivity extends BusinessActivity {
	@InjectView(R.id.ci_head_pic) ImageView circleImageView;
	@InjectView(R.id.tv_custom_name) TextView tv_custom_name;
	@InjectView(R.id.tv_work_phone1) TextView tv_work_phone1;
	@InjectView(R.id.tv_work_phone2) TextView tv_work_phone2;
	@InjectView(R.id.tv_work_time1) TextView tv_work_time1;

	private Custom custom;

	/**
	 * Message code that the success callback tags its Custom with; handleMessage ignores any other
	 * code.
	 */
	private final static int GETDATAOK = 1;
	private Handler handler;

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		setContentView(R.layout.activity_custom_info);
		ButterKnife.inject(this);
		initView();
		initCustomData();
		getCustomInfo();
	}

	private void initView() {
		getTitleDelegate().setTitle("专属客户经理");
		circleImageView.setImageResource(R.drawable.ic_head_default);
	}

	private void initCustomData() {
		// The no-argument Handler uses the looper of the thread running onSubCreated, so view
		// updates happen there whatever thread delivers the request callback.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case GETDATAOK:
					custom = (Custom) msg.obj;
					reLoadHeadPic();
					tv_custom_name.setText(custom.getNickName());
					tv_work_phone1.setText(custom.getWorkPhone());
					tv_work_time1.setText(custom.getWorkTime());
					setCallPhoneEvent();
					break;
				default:
					break;
				}
			};
		};
	}

	private void setCallPhoneEvent() {
		// Reads the number back from the view just filled; appending "" turns the CharSequence
		// into a String. If ObjValid rejects it, the second phone row is hidden and no tap
		// listener is set. Otherwise both rows dial the trimmed text of tv_work_phone1.
		if (!ObjValid.isValid(tv_work_phone1.getText()+"")) {
			tv_work_phone2.setVisibility(TextView.GONE);	
		}else{
			tv_work_phone1.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					AppUtil.callPhone(CustomInfoActivity.this, tv_work_phone1.getText().toString().trim());
				}
			});
			tv_work_phone2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtil.callPhone(CustomInfoActivity.this, tv_work_phone1.getText().toString().trim());
				}
			});
		}
		
	}

	private void reLoadHeadPic() {
		// Keeps the default picture from initView unless the Custom carries a head picture value
		// that ObjValid accepts.
		if (ObjValid.isValid(custom.getHeadPic())) {
			ImageLoaderUtils.displayImage(circleImageView, custom.getHeadPic());
		}
	}

	private void getCustomInfo() {
		CustomInfoRequest customInfoRequest = new CustomInfoRequest(
				getActivity());
		customInfoRequest.setParams(StudentAPP.getStudent().getStudentId());
		customInfoRequest.setLoadingDialog(false);
		customInfoRequest
				.setOnReceiveSuccessListener(new OnReceiveSuccessListener<CustomInfoResult>() {

					@Override
					public void onReceiveSuccess(CustomInfoResult result) {
						custom = result.getCustom();
						Message msg = Message.obtain();
						msg.obj = custom;
						msg.what = GETDATAOK;
						handler.sendMessage(msg);
					}
				});
		customInfoRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {

			@Override
			public void onReceiveError(String exceptionCode,
			                           String exceptionDesc) {
				ToastUtil.showShort(getString(R.string.load_data_error));
			}
		});
		customInfoRequest.post();
	}
}
