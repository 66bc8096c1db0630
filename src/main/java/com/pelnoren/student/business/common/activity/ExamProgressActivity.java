/*
 * Lists the current student's exam schedule, one row per exam, showing its name, time, a type icon
 * and a colored status. onSubCreated binds the views, posts the schedule request and sets the
 * title. The success callback sends the list with code GETDATAOK, and onUIHandleMessage takes the
 * list from the message and builds the list adapter. Each row is bound through setupExamData and
 * setupExamStatus, which map the numeric type and status strings to an icon and a text color. A
 * failed request only shows a toast.
 */
package com.pelnoren.student.business.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Schedule;
import com.pelnoren.student.business.common.model.ScheduleResult;
import com.pelnoren.student.business.common.request.ScheduleRequest;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 考试进度
 */
public class ExamProgressActivity extends BusinessActivity {
	@InjectView(R.id.lv_exam_progress_list) ListView listView;
	@InjectView(R.id.tv_content_empty) TextView tvContentEmpty;

	/**
	 * Starts empty and is replaced, not appended to, by the list carried in the GETDATAOK message.
	 */
	private ArrayList<Schedule> scheduleList = new ArrayList<>();

	private final static int GETDATAOK = 1;

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		setContentView(R.layout.activity_exam_progress);
		ButterKnife.inject(this);
		requestExamProgressInfo();
		initView();
	}

	private void initView() {
		this.getTitleDelegate().setTitle(getString(R.string.exam_progress_title));
	}

	@Override
	public void onUIHandleMessage(Message msg) {
		super.onUIHandleMessage(msg);
		switch (msg.what) {
		case GETDATAOK:
			// Unchecked cast: the message object must be the ArrayList sent by the success
			// callback.
			scheduleList = (ArrayList<Schedule>) msg.obj;
			setUpListView();
			break;
		}
	}

	
	private void setUpListView() {
		// The empty view makes tvContentEmpty show in place of the list when the schedule list has
		// no items; a fresh adapter is built on each GETDATAOK message.
		listView.setEmptyView(tvContentEmpty);
		listView.setAdapter(new UniversalAdapter<Schedule>(this, scheduleList, R.layout.layout_exam_progress_item) {
			@Override
			public void setupViews(UniversalViewHolder viewHolder, Schedule item, int position) {
				setupExamData(viewHolder,item);
				setupExamStatus(viewHolder,item);
			}
		});
	}

	private void setupExamStatus(UniversalViewHolder viewHolder, Schedule item) {
		// A recycled row drops the previous schedule's status first.
		((TextView) viewHolder.getView(R.id.tv_status)).setText("");
		// An unavailable status leaves the row's status text blank, and so does a code outside 0
		// to 5. The string must parse as an int; for example "2" selects the not-passed text in
		// #e65d52.
		if (CheckUtils.isAvailable(item.getSchStatus())) {			   
			switch (Integer.valueOf(item.getSchStatus())) {
			//0:已预约(粉色)
			case 0:	
				setStatusText(viewHolder, R.string.exam_progress_reserved, "#d51c60");				
				break;
			//1:考试通过(浅绿色)
			case 1:
				setStatusText(viewHolder, R.string.exam_progress_pass, "#8fbe5a");
				break;
			//2:考试未通过(橘红色)
			case 2:
				setStatusText(viewHolder, R.string.exam_progress_nopass, "#e65d52");
				break;
			//3:缺考(橙色)
			case 3:
				setStatusText(viewHolder, R.string.exam_progress_lack_exam, "#ed960f");
				break;
			//4:记录有误(红色)
			case 4:
				setStatusText(viewHolder, R.string.exam_progress_error_record, "#d33623");

				break;
			//5:已取消(淡紫色)
			case 5:
				setStatusText(viewHolder, R.string.exam_progress_cancel, "#c096c6");
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 给相关状态添加对应的状态文字
	 * @param viewHolder
	 * @param statusResId 被填充的文字id
	 * @param colorString 要设置的颜色
	 */
	public void setStatusText(UniversalViewHolder viewHolder,int statusResId,String colorString){
		TextView tvStatus = (TextView) viewHolder.getView(R.id.tv_status);
		tvStatus.setText(statusResId);
		// Color.parseColor takes the "#RRGGBB" strings passed in from setupExamStatus.
		tvStatus.setTextColor(Color.parseColor(colorString));
	}
	/**
	 * 给列表项填充数据
	 * @param viewHolder
	 * @param item
	 */
	private void setupExamData(UniversalViewHolder viewHolder,Schedule item) {
		viewHolder.setText(R.id.tv_exam_progress_title,item.getSchName());
		viewHolder.setText(R.id.tv_exam_progress_time,item.getSchTime());
		// The icon comes from getImgResId, which yields 0 for an unknown type.
		viewHolder.setImageResource(R.id.iv_left,getImgResId(item));
		
	}
	
	
	/**
	 * 根据考试类型返回对应的图标，没有对应类型时返回0
	 * @param item
	 * @return
	 */
	public int getImgResId(Schedule item) {
		//考试类型：1:入科考试,2:科目一,3:科目二,4:科目二长训,
		//5:科目三道路考试,6:科目三文明考试,7:科目四（毕业考试）
		if (CheckUtils.isAvailable(item.getSchType())) {			   
			// Maps the type code straight to a drawable, so "5" gives ic_subject3_way_exam; a type
			// that is unavailable or outside 1 to 7 falls through to 0.
			switch (Integer.valueOf(item.getSchType())) {
			case 1:	
				return  R.drawable.ic_receive_data_exam;				 				
			case 2:
				return R.drawable.ic_subject1_exam;
			case 3:
				return R.drawable.ic_subject2_exam;
			case 4:
				return R.drawable.ic_long_train;
			case 5:
				return R.drawable.ic_subject3_way_exam;
			case 6:
				return R.drawable.ic_subject3_civilized_exam;
			case 7:
				return R.drawable.ic_graduate_exam;
			default:
				break;
			}
		}							
		return 0;
	}

	private void requestExamProgressInfo() {
		ScheduleRequest scheduleRequest = new ScheduleRequest(getActivity());
		scheduleRequest.setParams(StudentAPP.getStudent().getStudentId());
		scheduleRequest.setLoadingDialog(true);
		scheduleRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ScheduleResult>() {

			@Override
			public void onReceiveSuccess(ScheduleResult result) {
				// Passes the list to the UI handler tagged GETDATAOK, where onUIHandleMessage
				// binds it to the list view.
				sendHandler(getUIHandler(), GETDATAOK,result.getScheduleList());
			}
		});
		scheduleRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {

			@Override
			public void onReceiveError(String exceptionCode,
			                           String exceptionDesc) {
				ToastUtil.showShort(getString(R.string.load_data_error));
			}
		});
		scheduleRequest.post();
	}
}
