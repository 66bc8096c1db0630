/*
 * Shows one coach's bookable hours for the day chosen in BookingCoachActivity and lets the student
 * book a run of them. Once the view exists, it requests the day's booking details. On success it
 * stores the result and posts loading_Booking_Coach_Day, whose handler sorts the slots by bookTime
 * and builds a BookingCoachDetailAdapter. Tapping the booking image opens a confirmation dialog
 * built from the adapter's selected hours; confirming sends an order and then opens the success
 * screen with the remaining booking count. A failed load shows a toast and returns to the coach
 * list after two seconds, while a failed order shows a toast and reloads the day.
 */
package com.pelnoren.student.business.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.adapter.BookingCoachDetailAdapter;
import com.pelnoren.student.business.common.activity.BookingCoachActivity;
import com.pelnoren.student.business.common.activity.BookingCoachSuccessActivity;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo.BookingListBean;
import com.pelnoren.student.business.common.request.BookingCoachDetailRequest;
import com.pelnoren.student.business.common.request.BookingCoachOrderRequest;
import com.pelnoren.student.business.traincar.respond.BookingCoachSuccessRespond;
import com.pelnoren.student.view.BookingCoachDialog;
import com.pelnoren.student.view.BookingCoachDialog.SimpleClickListener;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class BookingCoachDetailFragment extends BusinessFragment implements Serializable {
	@InjectView(R.id.lv_booking_time_list)
	ListView lvBookingTimeList;
	@InjectView(R.id.tv_selected_text)
	TextView tvSelectedText;
	@InjectView(R.id.tv_selected_time)
	TextView tvSelectedTime;
	@InjectView(R.id.rl_selected)
	RelativeLayout rlSelected;
	@InjectView(R.id.iv_booking)
	ImageView ivBooking;

	private BookingCoachDetailAdapter detailAdapter;

	private BookingCoachDetailInfo bookingDetailDatas;
	private List<BookingListBean> listDatas;
	/**
	 * The host activity, which supplies selectedDate and selectedSubject for every request and the
	 * success intent.
	 */
	private BookingCoachActivity mContent;

	/**
	 * Text for the booked period. It is set in clickBookingCoachButton and later put into the
	 * success screen's extras.
	 */
	private String drivingPeroid;

	/** 可以预约次数 */
	private int canBookTimes;

	private String TAG = "BookingCoachDetailFragment";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_booking_coach_detail, null);
		ButterKnife.inject(this, view);
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than BookingCoachActivity.
		mContent = ((BookingCoachActivity) getActivity());

		return view;
	}

	@Override
	protected void onSubViewCreated(View view, Bundle savedInstanceState) {
		super.onSubViewCreated(view, savedInstanceState);
		// Loading starts only after the view exists, because the result is later shown in the
		// injected list view.
		loadingBookingData();
	}

	/**
	 * 加载预约的数据
	 */
	private void loadingBookingData() {
		BookingCoachDetailRequest request = new BookingCoachDetailRequest((BookingCoachActivity) getActivity());
		request.setLoadingDialog(true);

		String studentId = StudentAPP.getStudent().id;
		String subject = String.valueOf(mContent.selectedSubject);

		// The coach id comes from a static field of BookingCoachActivity, while the date and
		// subject come from the activity instance.
		String coachId = String.valueOf(BookingCoachActivity.selectedCoachId);
		String year = String.valueOf(mContent.selectedDate.getYear());
		// Joda's getMonthOfYear is 1-based and is sent unpadded, so March goes out as "3".
		String month = String.valueOf(mContent.selectedDate.getMonthOfYear());
		String day = String.valueOf(mContent.selectedDate.getDayOfMonth());

		request.setParams(studentId, coachId, year, month, day, subject);
		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingCoachDetailInfo>() {

			@Override
			public void onReceiveSuccess(BookingCoachDetailInfo result) {
				bookingDetailDatas = result;
				StudentAPP.getStudent().setMaxBookTimes(bookingDetailDatas.maxBookTimes);
				// The adapter is not built here. The posted event makes onEventMainThread call
				// initBookingDetailListView on the main thread.
				EventBus.getDefault().post(new EventInfo(EventType.loading_Booking_Coach_Day, null));

			}
		});

		request.setOnReceiveErrorListener(new OnReceiveErrorListener() {

			@Override
			public void onReceiveError(String status, String msg) {
				ToastUtil.showLong(ConstantStatusCode.getReturnCodeConst(status));
				// After the 2000 ms wait, the getActivity check makes a fragment that has since
				// been detached do nothing instead of casting null.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Context context = getActivity();
						if (context != null) {
							((BookingCoachActivity) getActivity()).showBookingCoachListFragment();
						}
					}
				}, 2000);

			}
		});
		request.post();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@OnClick({ R.id.tv_selected_text, R.id.tv_selected_time, R.id.rl_selected, R.id.iv_booking })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_booking:// 预约按钮点击
			// Until the first load succeeds, detailAdapter is null and taps are ignored. The other
			// three bound views also reach this switch, but they have no case.
			if (detailAdapter == null || detailAdapter.selectedBookingTimeArray == null)
				break;
			if (detailAdapter.selectedBookingTimeArray.isEmpty()) {
				ToastUtil.showShort(mContent.getString(R.string.booking_select_time));
				break;
			} else {
				clickBookingCoachButton();
			}
			break;
		}
	}

	/**
	 * 预约按钮点击处理
	 */
	private void clickBookingCoachButton() {
		ArrayList<Integer> selectedBookingTimeArray = detailAdapter.selectedBookingTimeArray;
		int size = selectedBookingTimeArray.size();
		// The first and last entries are taken as the earliest and latest hours. For example,
		// [8,9,10] gives minTime 8, maxTime 10 and a duration of 10 - 8 + 1 = 3 hours.
		int minTime = selectedBookingTimeArray.get(0);
		int maxTime = selectedBookingTimeArray.get(size - 1);
		drivingPeroid = detailAdapter.getBookingTimePeroidStr(minTime, maxTime);

		LocalDate localDate = mContent.selectedDate;
		// Month and day are not zero-padded: month 3 and day 5 give "-3-5", followed by a space
		// and StrUtil.getTimeType(minTime).
		String preserveTime = localDate.getYear() + "-" + localDate.getMonthOfYear() + "-"
				+ localDate.getDayOfMonth() + " " + StrUtil.getTimeType(minTime);

		BookingCoachDialog bookingDialog = BookingCoachDialog.create(getActivity());
		bookingDialog.setParams(drivingPeroid, String.valueOf(maxTime - minTime + 1) + "小时",
				detailAdapter.subjectStr, preserveTime);

		SimpleClickListener onDialogBtnClickListener = new SimpleClickListener() {
			@Override
			public void onRightBtnClick() {
				sendBookingRequestToServer();
			}
		};
		bookingDialog.setOnClickListener(onDialogBtnClickListener);
		bookingDialog.show();
	}

	/**
	 * 向服务器发送预约请求
	 */
	private void sendBookingRequestToServer() {
		BookingCoachOrderRequest request = new BookingCoachOrderRequest((BookingCoachActivity) getActivity());

		String studentId = StudentAPP.getStudent().id;
		String coachId = String.valueOf(BookingCoachActivity.selectedCoachId);
		LocalDate selectedDate = mContent.selectedDate;
		String year = String.valueOf(selectedDate.getYear());
		String month = String.valueOf(selectedDate.getMonthOfYear());
		String day = String.valueOf(selectedDate.getDayOfMonth());
		String subject = String.valueOf(mContent.selectedSubject);
		String bookTimeStr = getBookTimeStr();
		String timeType = String.valueOf(detailAdapter.timeType);

		request.setParams(studentId, coachId, year, month, day, subject, bookTimeStr, timeType);
		request.setLoadingDialog(true);

		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingCoachSuccessRespond>() {

			@Override
			public void onReceiveSuccess(BookingCoachSuccessRespond result) {
				// The server's remaining booking count is kept here for the success page and is
				// also stored on the shared student record.
				canBookTimes = result.canBookTimes;
				StudentAPP.getStudent().setRemainBookTimes(canBookTimes);
				showSuccessPage();

			}
		});
		request.setOnReceiveErrorListener(new OnReceiveErrorListener() {

			@Override
			public void onReceiveError(String status, String msg) {
				ToastUtil.showLong(ConstantStatusCode.getReturnCodeConst(status));
				// Reloading refetches the day, and the new result replaces the adapter through the
				// loading_Booking_Coach_Day event.
				loadingBookingData();

			}
		});
		request.post();
	}

	/**
	 * 获取当前预约的时间的字符串;例如8,9,10
	 */
	private String getBookTimeStr() {
		ArrayList<Integer> selectedBookingTimeArray = detailAdapter.selectedBookingTimeArray;
		StringBuilder builder = new StringBuilder();
		Iterator<Integer> iterator = selectedBookingTimeArray.iterator();
		while (iterator.hasNext()) {
			builder.append(iterator.next()).append(",");
		}
		// Cuts the trailing comma: [8,9,10] builds "8,9,10," and returns "8,9,10". An empty list
		// would give a negative end index, so at least one hour must be selected, which onClick
		// checks before booking.
		return builder.substring(0, builder.length() - 1);
	}

	/**
	 * 跳转到预约成功的界面
	 */
	private void showSuccessPage() {
		// "EE" gives the abbreviated weekday in the Chinese locale, after the year, month and day.
		String drivingTime = mContent.selectedDate.toString("yyyy年MM月dd日 EE", Locale.CHINESE);
		Intent intent = new Intent(mContent, BookingCoachSuccessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("drivingTime", drivingTime);
		bundle.putString("drivingPeroid", drivingPeroid);
		bundle.putString("subject", detailAdapter.subjectStr);
		// The count is sent as a string extra, not an int.
		bundle.putString("canBookTimes", String.valueOf(canBookTimes));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected boolean useEventDelegate() {
		return true;
	}

	public void onEventMainThread(EventInfo eventInfo) {
		if (eventInfo.type == EventType.Booking_Coach_Continue_Book) {
			// Refreshes the current adapter's views in place instead of reloading from the server.
			detailAdapter.updateDetailView();
		} else if (eventInfo.type == EventType.loading_Booking_Coach_Day) {
			initBookingDetailListView();
		}
	}

	private void initBookingDetailListView() {
		// If the result is null, listDatas keeps any earlier list. With no list at all, the
		// existing adapter is left untouched.
		if (bookingDetailDatas != null) {
			listDatas = bookingDetailDatas.bookingList;
		}
		if (listDatas != null) {
			// Sorts the list held by bookingDetailDatas in place, ascending by bookTime.
			Collections.sort(listDatas, new SortByTime());
			int subject = mContent.selectedSubject;
			// The adapter receives the four bound views so that it can update the selection bar
			// and booking button itself.
			detailAdapter = new BookingCoachDetailAdapter(mContent, subject, tvSelectedText, tvSelectedTime,
					rlSelected, ivBooking);
			detailAdapter.setDatas(listDatas);
			detailAdapter.setBookCoachInfo(bookingDetailDatas);
			lvBookingTimeList.setAdapter(detailAdapter);
		}
	}

	private class SortByTime implements Comparator<BookingListBean> {
		@Override
		public int compare(BookingListBean o1, BookingListBean o2) {
			// Ascending order by bookTime: a slot at 10 against one at 8 gives 2, so the slot at 8
			// comes first.
			return o1.bookTime - o2.bookTime;
		}
	}
}
