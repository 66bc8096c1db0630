/*
 * Side menu of the main screen: a header with avatar and name, profile and settings rows, a list
 * of feature entries that may carry a red point, and location and temperature text. In
 * onSubViewCreated, initMenu first fills leftMenuItems from the switches in StudentAPP.viewInfo
 * and flags kept in SPUtil, then setupView binds that list through a UniversalAdapter. Tapping an
 * entry calls the hosting MainActivity, captured in onAttach. Events refresh the header or clear
 * an entry's red point and store that it was opened. Each onStart sends the weather and
 * IP-location requests again.
 */
package com.pelnoren.student.business.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.model.bean.LocationBean;
import com.pelnoren.lib.model.bean.WeatherBean;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.PersonInfoActivity;
import com.pelnoren.student.business.common.activity.SettingActivity;
import com.pelnoren.student.business.common.request.WeatherRequest;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.SPUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import java.util.ArrayList;

public class LeftFragment extends BusinessFragment implements View.OnClickListener, OnLeftMenuItemClickListener {

	public final static String TAG = "LeftFragment";

	/**
	 * Menu ids kept in LeftMenuItem.menuId, passed to onMenuItemClick and matched against
	 * eventInfo.arg1 for red-point events.
	 */
	public final static int MY_CARD = 0;
	public final static int MODIFY_PASSWORD = 1;
	public final static int EXAM_PROGRESS = 2;
	public final static int CHARGE_DETAIL = 3;

	public final static int PRIVATE_CUSTOMER_MANAGER = 4;// 私人客户经理

	public final static int ABOUT_COACH = 5;
	public final static int SUGGESTION = 6;
	public final static int ABOUT_SCHOOL = 7;

	/**
	 * The only id that gets the logout text in showMenuAlertDialog; every other id gets the quit
	 * text.
	 */
	public static final int LOGOUT = 8;
	public static final int EXIT_APP = 9;
	public static final int MY_SCHOOL = 10;
	public static final int INTRODUCE_STUDENT = 11;

	@InjectView(android.R.id.list)
	ListView menuListVIew;
	@InjectView(R.id.left_menu_header_icon)
	ImageView headerIconView;
	@InjectView(R.id.left_menu_username)
	TextView userNameShow;
	@InjectView(R.id.layout_person_info)
	RelativeLayout personInfoLayout;
	@InjectView(R.id.rl_setting)
	RelativeLayout rlSetting;
	@InjectView(R.id.tv_temperature)
	TextView tvTemperature;
	@InjectView(R.id.tv_location)
	TextView tvLocation;

	private UniversalAdapter<LeftMenuItem> leftMenuAdapter;
	/**
	 * Created on first use and reused; its content and click listener are replaced on each
	 * showing.
	 */
	private SimpleDialog menuAlertDialog;

	/**
	 * Set in onAttach and shared by every menu item.
	 */
	private OnLeftMenuItemClickListener onLeftMenuItemClickListener;

	private LeftMenuItem aboutWedriveMenuItem;
	/**
	 * The same list object is handed to the adapter, so the red-point edits in onEventMainThread
	 * show after notifyDataSetChanged.
	 */
	private ArrayList<LeftMenuItem> leftMenuItems = new ArrayList<>();

	@Override
	protected boolean useEventDelegate() {
		return true;
	}

	public void onEventMainThread(EventInfo eventInfo) {
		if (EventType.Login_Success == eventInfo.type || EventType.New_Server_Message == eventInfo.type) {
			refresh();
		} else if (EventType.Refresh_Menu_Red_Point == eventInfo.type) {
			// Every item whose id equals arg1 loses its red point. For ids with a case below, a
			// status of "1" is stored so the next initMenu also builds it without the point.
			// Example: arg1 = EXAM_PROGRESS stores isOpenExamCourseStatus "1".
			for (LeftMenuItem leftMenuItem : leftMenuItems) {
				if (leftMenuItem.menuId == eventInfo.arg1) {
					leftMenuItem.isShowRedPoint = "0";
					// Ids without a case, such as MY_SCHOOL, only lose the point in memory.
					switch (eventInfo.arg1) {
					case MY_CARD:
						SPUtil.saveString("isOpenStudentCardStatus", "1");
						break;
					case EXAM_PROGRESS:
						SPUtil.saveString("isOpenExamCourseStatus", "1");
						break;
					case CHARGE_DETAIL:
						SPUtil.saveString("isOpenFinancialStatus", "1");
						break;
					case ABOUT_COACH:
						SPUtil.saveString("isOpenCoachInfoStatus", "1");
						break;
					case SUGGESTION:
						SPUtil.saveString("isOpenComplaintStatus", "1");
						break;
					}
				}
			}
			leftMenuAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity; any other activity throws ClassCastException here.
		onLeftMenuItemClickListener = (MainActivity) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_left, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void onSubViewCreated(View view, Bundle savedInstanceState) {
		super.onSubViewCreated(view, savedInstanceState);
		// initMenu must run before setupView because the adapter is built over leftMenuItems.
		initMenu();
		setupView();
	}

	private void initMenu() {

		// Cleared so that calling this again does not duplicate entries.
		leftMenuItems.clear();

		// Without view info the list stays empty.
		if (StudentAPP.viewInfo != null) {


			// Card entry states: a stored flag that is empty or "0" while the server switch is on
			// adds the entry with a red point, stores flag "1" and resets status to "0". A stored
			// "1" keeps the point until the status becomes "1".
			if ("".equals(SPUtil.getString("isOpenStudentCard")) && "1".equals(StudentAPP.viewInfo.getIsOpenStudentCard()) ) {

				addCardLeftMenuItem("1");
				SPUtil.saveString("isOpenStudentCard", "1");
                SPUtil.saveString("isOpenStudentCardStatus", "0");

			}else if ("0".equals(SPUtil.getString("isOpenStudentCard")) && "1".equals(StudentAPP.viewInfo.getIsOpenStudentCard()) ){

				addCardLeftMenuItem("1");
				SPUtil.saveString("isOpenStudentCard", "1");
				SPUtil.saveString("isOpenStudentCardStatus", "0");

			}else if ("1".equals(SPUtil.getString("isOpenStudentCard")) && "1".equals(StudentAPP.viewInfo.getIsOpenStudentCard()) ) {

				// Status "0" means the entry has not been opened; the Refresh_Menu_Red_Point event
				// changes it to "1".
				if ("0".equals(SPUtil.getString("isOpenStudentCardStatus"))){
					addCardLeftMenuItem("1");
				}else {
					addCardLeftMenuItem("0");
				}

			}else {
				// Switch off: no entry, and the flag drops to "0", so turning it on later shows
				// the red point again.
				SPUtil.saveString("isOpenStudentCard", "0");
			}

			// For the exam entry, a stored status of "1" (opened) hides the red point.
			if ("1".equals(StudentAPP.viewInfo.getIsOpenExamCourse())){
				String isShowRedPoint = "1";
                if ("1".equals(SPUtil.getString("isOpenExamCourseStatus"))){
                    isShowRedPoint = "0";
                }
                addToMenuItem(EXAM_PROGRESS, R.drawable.ic_exam_progress, getString(R.string.left_menu_exam_progress), isShowRedPoint);
			}

			// The coach entry also needs a valid coach on the current student.
			if (ObjValid.isValid(StudentAPP.getStudent().getCoach()) && "1".equals(StudentAPP.viewInfo.getIsOpenCoachInfo())){
				String isShowRedPoint = "1";
				if ("1".equals(SPUtil.getString("isOpenCoachInfoStatus"))){
					isShowRedPoint = "0";
				}
				addToMenuItem(ABOUT_COACH, R.drawable.icon_coach, getString(R.string.left_menu_about_coach), isShowRedPoint);
            }
			
			// These two entries are added whenever view info exists, and never with a red point.
			addToMenuItem(MY_SCHOOL, R.drawable.icon_myshcool, getString(R.string.left_menu_my_school), "0");
			addToMenuItem(INTRODUCE_STUDENT, R.drawable.icon_introduce_student, getString(R.string.left_menu_intro_stu), "0");
			
			// Complaint entry follows the same flag and status states as the card entry, under the
			// isOpenComplaint keys.
			if ("".equals(SPUtil.getString("isOpenComplaint")) && "1".equals(StudentAPP.viewInfo.getIsOpenComplaint())) {

				addSuggestLeftMenuItem("1");
				SPUtil.saveString("isOpenComplaint", "1");
                SPUtil.saveString("isOpenComplaintStatus", "0");

			} else if ("0".equals(SPUtil.getString("isOpenComplaint")) && "1".equals(StudentAPP.viewInfo.getIsOpenComplaint())) {

				addSuggestLeftMenuItem("1");
				SPUtil.saveString("isOpenComplaint", "1");
				SPUtil.saveString("isOpenComplaintStatus", "0");

			} else if ("1".equals(SPUtil.getString("isOpenComplaint")) && "1".equals(StudentAPP.viewInfo.getIsOpenComplaint())) {

				if ("0".equals(SPUtil.getString("isOpenComplaintStatus"))) {
					addSuggestLeftMenuItem("1");
				} else {
					addSuggestLeftMenuItem("0");
				}

			} else {
				SPUtil.saveString("isOpenComplaint", "0");
			}
		}
		
	}

	private void addCardLeftMenuItem(String isShowRedPoint){
		addToMenuItem(MY_CARD, R.drawable.icon_mycard, getString(R.string.left_menu_card), isShowRedPoint);
	}

	private void addSuggestLeftMenuItem(String isShowRedPoint){
		addToMenuItem(SUGGESTION, R.drawable.icon_jianyi, getString(R.string.left_menu_suggest), isShowRedPoint);
	}

	/**
	 * Each item gets the activity listener, so list taps go straight to MainActivity.
	 */
	private void addToMenuItem(int menuId, int menuIcon, String menuName, String isShowRedPoint){
		leftMenuItems.add(new LeftMenuItem(menuId, menuIcon, menuName, isShowRedPoint, onLeftMenuItemClickListener));
	}


	private void setupView() {

		// Default avatar until refresh loads the student's picture.
		headerIconView.setImageResource(R.drawable.ic_head_default);

		leftMenuAdapter = new UniversalAdapter<LeftMenuItem>(getActivity(), leftMenuItems,
				R.layout.layout_left_menu_item) {
			@Override
			public void setupViews(UniversalViewHolder viewHolder, LeftMenuItem item, int position) {

				viewHolder.setImageResource(R.id.left_menu_icon, item.menuIcon);
				viewHolder.setText(R.id.left_menu_text, item.menuName);

				// Only "1" shows the point; any other value, including null, hides it.
				if ("1".equals(item.isShowRedPoint)){
					viewHolder.getView(R.id.left_menu_point).setVisibility(View.VISIBLE);
				}else {
					viewHolder.getView(R.id.left_menu_point).setVisibility(View.GONE);
				}
				
			}
		};

		menuListVIew.setAdapter(leftMenuAdapter);

		menuListVIew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes leftMenuItems directly, since the adapter shows that same
				// list.
				LeftMenuItem item = leftMenuItems.get(position);
				item.menuClickListener.onMenuItemClick(item.menuId);
			}
		});

		personInfoLayout.setOnClickListener(this);
		rlSetting.setOnClickListener(this);
	}

	private void refresh() {
		// The header is left unchanged while no student is set.
		if(StudentAPP.getStudent()!=null){
			ImageLoaderUtils.displayImage(headerIconView, StudentAPP.getStudent().getMainPic());
			userNameShow.setText(StudentAPP.getStudent().getName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so name and picture changes made in other screens show when
		// returning.
		refresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so location and weather are requested again each time.
		initLocationAndWeather();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_person_info:
			startActivity(PersonInfoActivity.class);
			break;
		case R.id.rl_setting:
			startActivity(SettingActivity.class);
			break;
		}
	}

	@Override
	public void onMenuItemClick(int menuId) {
		// This fragment's own callback goes through the confirmation dialog before forwarding the
		// id.
		showMenuAlertDialog(menuId);
	}

	public void showMenuAlertDialog(final int menuId) {
		if (menuAlertDialog == null) {
			menuAlertDialog = SimpleDialog.create(getActivity());
			menuAlertDialog.setTitle(getString(R.string.left_menu_hint));
		}
		if (menuId == LOGOUT) {
			menuAlertDialog.setContent1(getString(R.string.left_menu_confirm_logout));
		} else {
			menuAlertDialog.setContent1(getString(R.string.left_menu_quit));
		}
		// The listener is replaced on each call so the right button forwards the menuId of the
		// latest showing; only that button is handled.
		menuAlertDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
			@Override
			public void onRightBtnClick() {
				onLeftMenuItemClickListener.onMenuItemClick(menuId);
			}

		});
		menuAlertDialog.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 初始化定位，与天气信息请求接口
	 */
	private void initLocationAndWeather() {
		// The temperature is always requested for a fixed city, before and independent of the
		// location lookup, and even without a network check.
		initTemperature("广州市");

		if (AppUtil.isNetworkAvailable()) {
			SimpleRequest<LocationBean> request = new SimpleRequest<>((BaseActivity) getActivity());
			String locationUrl ="http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&coor=bd09ll";
			// 请求什么接口
			request.setUrl(locationUrl);
			// 有无loadingDialog
			request.setLoadingDialog(false);
			// 请求的什么类
			request.setClz(LocationBean.class);
			// 请求成功的回调
			request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<LocationBean>() {
				@Override
				public void onReceiveSuccess(LocationBean result) {
					// The catch also covers missing nested fields such as content or
					// address_detail; only a status of 0 updates the location text.
					try {
						if (result != null) {
							if (result.status == 0) {
								String city = result.content.address_detail.city;

								tvLocation.setText(city);

							}
						}
					} catch (Exception e) {

						e.printStackTrace();

					}
				}
			});
			request.setOnReceiveErrorListener(null);
			request.post();
		}
	}


	/**
	 * 设置当前位置的天气温度
	 */
	private void initTemperature(String strCity) {
		// Unlike the location request, this one is built from the fragment and sent with GET.
		WeatherRequest request = new WeatherRequest(this);
		request.setUrl("http://wthrcdn.etouch.cn/weather_mini?city="+strCity);
		request.setParams();
		request.setLoadingDialog(false);
		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<WeatherBean>() {
			@Override
			public void onReceiveSuccess(WeatherBean weatherInfo) {
				if (weatherInfo != null ) {
					try {
						// Only status 1000 with data updates the text; a wendu of "25" shows as
						// "25℃".
						if (weatherInfo.status == 1000) {
							if (weatherInfo.data != null) {
								String wendu = weatherInfo.data.wendu;

								tvTemperature.setText(wendu+"℃");

							}
						}
					} catch (Exception e) {

						e.printStackTrace();

					}
				}
			}
		});
		request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String errorNo, String errorMsg) {
				// Request errors are shown to the user as a toast of the server message.
				showToast(errorMsg);
			}
		});
		request.get();
	}
	/**
	 * One side-menu row. isShowRedPoint holds "1" to show the point and is changed in place by
	 * onEventMainThread.
	 */
	public static class LeftMenuItem {

		public int menuId;
		public int menuIcon;
		public String menuName;
		public String isShowRedPoint;
		public OnLeftMenuItemClickListener menuClickListener;

		public LeftMenuItem(int menuId, int menuIcon, String menuName,String isShowRedPoint,
				@NonNull OnLeftMenuItemClickListener menuClickListener) {
			this.menuId = menuId;
			this.menuIcon = menuIcon;
			this.menuName = menuName;
			this.isShowRedPoint = isShowRedPoint;
			this.menuClickListener = menuClickListener;
		}
	}
}
