/*
 * Runs the student home screen. A bottom tab group switches the center content area, a sliding
 * menu holds a left menu and a right notice panel, and the title bar is bound by view injection.
 * onSubCreated sets these up in order, then starts the token upload, the unread-notice badge, the
 * driving-record red dot and a shared static socket. Event-bus events, notification taps and
 * socket events all lead into the same handlers, such as logout, openSignWindow and
 * setUpMessageCount, which post requests and update views from their callbacks. Tab fragments are
 * built lazily and reused, and curF tracks the one last shown.
 */
package com.pelnoren.student.business.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.constants.ConstantStr;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.http.DownloadListener;
import com.pelnoren.lib.http.DownloadUtil;
import com.pelnoren.lib.manager.LoginManager;
import com.pelnoren.lib.manager.UpdateManager;
import com.pelnoren.lib.model.bean.PushMessageBean;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.model.respond.VersionInfoRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.mdsstudent.Splash;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.fragment.LeftFragment;
import com.pelnoren.student.business.common.fragment.MainFragment;
import com.pelnoren.student.business.common.fragment.OnLeftMenuItemClickListener;
import com.pelnoren.student.business.common.fragment.RightFragment;
import com.pelnoren.student.business.common.fragment.SchoolNewsListFragment;
import com.pelnoren.student.business.common.model.CoachCancelBookPush;
import com.pelnoren.student.business.common.model.Notice;
import com.pelnoren.student.business.common.model.NoticeListResult;
import com.pelnoren.student.business.common.request.DrivingRecordListRequest;
import com.pelnoren.student.business.common.request.GetNoticeListRequest;
import com.pelnoren.student.business.common.request.UpdateTokenRequest;
import com.pelnoren.student.business.traincar.DrivingRecordListFragment;
import com.pelnoren.student.business.traincar.TrainCarNavigationManager;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.bean.DrivingRecordVO;
import com.pelnoren.student.business.traincar.request.StuCheckInfoRequest;
import com.pelnoren.student.business.traincar.respond.BookingListRespond;
import com.pelnoren.student.business.traincar.respond.StuCheckInfoRespond;
import com.pelnoren.student.service.UpdateTokenService;
import com.pelnoren.student.view.MyRadioButton;
import com.pelnoren.student.view.NestRadioGroup;
import com.lib.base.app.AppManager;
import com.lib.base.app.BaseApp;
import com.lib.base.app.Configure;
import com.lib.base.app.DLog;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.FileUtils;
import com.lib.base.utils.JsonUtil;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.SafeValueUtil;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.ext.view.BaseSlidingFragmentActivity;
import com.lib.ext.widget.slidingview.SlidingMenu;
import com.tencent.android.tpush.XGPushConfig;

import de.greenrobot.event.EventBus;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseSlidingFragmentActivity
implements OnLeftMenuItemClickListener
{
	/**
	 * Message what-value for the logo download result; onUIHandleMessage stores that message's obj
	 * as the school logo location.
	 */
	public static final int SCHOOL_LOGO_DOWNLOAD_COMPLETE   = 1;
	/**
	 * Static and shared across instances because initSocket is static; initSocket reuses it while
	 * it is connected, and logout and the kickUser event disconnect it.
	 */
	public static Socket socket = null;
	/**
	 * The four injected fields are filled by ButterKnife.inject in onSubCreated and are null
	 * before that call.
	 */
	@InjectView(R.id.iv_back_btn)
	ImageView      leftBtn;
	@InjectView(R.id.title_name)
	TextView       titleName;
	@InjectView(R.id.fl_right_btn)
	FrameLayout    rightBtn;
	@InjectView(R.id.message_count)
	TextView       messageCount;
	/**
	 * Built on the first logout event and then reused, so repeated events never create a second
	 * dialog.
	 */
	private  SimpleDialog simpleDialog    = null;
    private ImageView infoRedPoint;
	private  ImageView drivingRedPoint;
	/**
	 * Set in initSlidingMenu; handleNotifyClick, openNotifyShow and onBackPressed use it without a
	 * null check, so getSlidingMenu must have returned a menu.
	 */
	public   SlidingMenu   mSlidingMenu;
	private  Fragment      mainF;
	private  SchoolNewsListFragment     infoF;
	private  Fragment 	   drivingRecordF;
	private  NestRadioGroup bottomTab;
	/**
	 * The last fragment passed to switchContentFragment; handleNotifyClick compares its tag to
	 * tell whether the news list is already showing.
	 */
	private  Fragment curF;
	private  boolean isShowRedPoint = false;
	/**
	 * The right notice panel created in initSlidingMenu; openNotifyShow refreshes it only while it
	 * reports itself alive.
	 */
	private  RightFragment   rightFrag;

	/**
	 * Receives every EventInfo posted on the event bus, on the main thread. The base class handles
	 * it first, then at most one branch acts on info.type.
	 */
	@Override
	public void onEventMainThread(EventInfo info) {
		super.onEventMainThread(info);
		if(info.type == EventType.Back_Index){
			// Checking the home tab fires the tab listener set in initView, which restores the
			// school-name title and the main fragment.
			bottomTab.check(R.id.rl_index);
		}else if(info.type == EventType.Logout){
			logoutDialog();
		}else if(info.type== EventType.EXAM_IMAGE_AND_VEDIO_UNZIP_SUCCESS ){
			//删除解压完成后的考试图片和视频压缩包
			FileUtils.deleteFileWithPath(Configure.APP_EXT_PATH + "exam_picture_and_vedio/resource.zip");
			ToastUtil.showShort(getString(R.string.exam_offline_package_download));
		}else if(info.type== EventType.Update_Token_Success){
			// For this event info.obj must hold the new push token string, which is then sent to
			// the server.
			updateToken((String)info.obj);
		}else if(info.type== EventType.Refresh_Red_Point){
			refreshDrivingRedPoint();
		}else if(info.type==EventType.Refresh_message_count){
			setUpMessageCount();
		}else if(info.type==EventType.Student_Logout_App){
			logout();
		}else if(info.type == EventType.Open_Sign_Window){
			openSignWindow();
		}else if(info.type == EventType.System_Close_APP){
			// Shows a long notice, then takes the same logout path as a student logout event.
			ToastUtil.showLong(ConstantStr.SYSTEM_CLOSE_HINT);
			logout();
		}
	}

	/**
	 * Builds a dialog whose only button logs out, because the cancel button is hidden.
	 */
	private void logoutDialog(){
		if(simpleDialog == null){
			simpleDialog = SimpleDialog.create(getActivity());
			simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.offline_notify));
			simpleDialog.setContent1(getString(com.pelnoren.lib.R.string.offline_content1));
			simpleDialog.setContent2(getString(com.pelnoren.lib.R.string.offline_content2));
			simpleDialog.hideCancelBtn();
			simpleDialog.setConfirmText(getString(com.pelnoren.lib.R.string.offline_relogin));
			simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
				@Override
				public void onRightBtnClick() {
					logout();
				}
			});
		}
		// Skips show while the dialog is already visible, so a second logout event does not open
		// it again.
		if(!simpleDialog.isShowing()){
			simpleDialog.show();
		}
	}

	/**
	 * Posts the student id, the new token and the platform string "android". The success callback
	 * does nothing and no error listener is set, so neither outcome changes this screen.
	 */
	private void updateToken(String token) {
		UpdateTokenRequest updateTokenRequest = new UpdateTokenRequest(getActivity());
		updateTokenRequest.setParams(StudentAPP.getStudent().getStudentId(), token, "android");
		updateTokenRequest
		.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>()
		{
			@Override
			public void onReceiveSuccess(BaseRespond result) {
			}
		});
		updateTokenRequest.setOnReceiveErrorListener(null);
		updateTokenRequest.post();
	}

	/**
	 * Handles a tapped push notification from its type and JSON payload. Any open side menu is
	 * closed first. Types 1 and 5 fetch check-in info, 4 opens a news item and 6 shows a cancelled
	 * booking; any other type only closes the menu.
	 */
	@Override
	protected void handleNotifyClick(int msgType, final String data) {
		if (mSlidingMenu.isMenuShowing() || mSlidingMenu.isSecondaryMenuShowing()) {
			mSlidingMenu.showContent();
		}
		switch (msgType) {
		case 1:
		case 5:
			// Same mapping as openSignWindow, except that screens are started from getActivity()
			// rather than from AppUtil.getActivity().
			StuCheckInfoRequest request = new StuCheckInfoRequest(this);
			request.setLoadingDialog(true);
			request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuCheckInfoRespond>()
			{
				@Override
				public void onReceiveSuccess(StuCheckInfoRespond result) {
					//有下次预约的课程信息
					if (result.checkInfo != null) {
						BookingCoachBean bookingCoachBean = new BookingCoachBean();
						bookingCoachBean.coachId = result.checkInfo.coachId;
						bookingCoachBean.coachName = result.checkInfo.coachName;

						bookingCoachBean.headImg = result.checkInfo.headImg;
						bookingCoachBean.mainPic = result.checkInfo.mainPic;
						bookingCoachBean.mobile = result.checkInfo.mobile;
						bookingCoachBean.coachSart = result.checkInfo.coachSart;
						bookingCoachBean.bookTime = result.checkInfo.bookTime;
						bookingCoachBean.bookTimePoint = result.checkInfo.bookTimePoint;
						bookingCoachBean.week = result.checkInfo.week;
						bookingCoachBean.period = result.checkInfo.period;
						bookingCoachBean.trainId = result.checkInfo.trainId;
						bookingCoachBean.status = result.checkInfo.signStatus; //签到状态，0：待签到，1：待确认
						bookingCoachBean.bookNote = result.checkInfo.bookNote;
						// A signStatus of "0" opens the waiting-or-cancel screen with mode 0 and
						// "1" opens it with mode 2. Any other value, null included, opens the
						// sign-in screen with the raw check info.
						if ("0".equals(bookingCoachBean.status)) {
							TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(getActivity(), 0, bookingCoachBean);
						} else if ("1".equals(bookingCoachBean.status)) {
							TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(getActivity(), 2, bookingCoachBean);
						} else {
							TrainCarNavigationManager.startDrivingSignInActivity(getActivity(), result.checkInfo);
						}


					} else {
						// No booking and a failed request (below) both fall back to the simple
						// tips screen.
						startActivity(SimpleTipsActivity.class);
					}
				}
			});
			request.setOnReceiveErrorListener(new OnReceiveErrorListener()
			{
				@Override
				public void onReceiveError(String code, String result) {
					startActivity(SimpleTipsActivity.class);
				}
			});
			request.post();
			break;
		case 4:
			// This instance is used only to compute the tag, the simple class name, which matches
			// the tag of the news fragment from getInfoF.
			SchoolNewsListFragment schoolNewsListFragment = new SchoolNewsListFragment();
			String currentFTag = getTag(curF);
			String schoolNewsListFTag = getTag(schoolNewsListFragment);
			// The news button sits inside the third child of the tab group, the same child that
			// initView shows or hides.
			MyRadioButton newsRadioButton = (MyRadioButton) bottomTab.getChildAt(2).findViewById(R.id.rl_information);
			// When the news list is already current, checking its button would not change the
			// selection, so a fresh list replaces it directly. Otherwise checking the button lets
			// the tab listener switch to it.
			if (schoolNewsListFTag.equals(currentFTag)) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				String fTag = getTag(schoolNewsListFragment);
				fragmentTransaction.replace(R.id.main_center_fragment, new SchoolNewsListFragment(),fTag);
				fragmentTransaction.commitAllowingStateLoss();
			} else {
				newsRadioButton.setChecked(true);
			}


			// Opens the detail screen 1500 ms after the tab change. The payload is parsed only
			// inside the delay, and isShare becomes "1" only when the payload carries exactly "1";
			// otherwise it is "0".
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run() {
					PushMessageBean pushMessageBean = new Gson().fromJson(data, PushMessageBean.class);
					Intent intent = new Intent(MainActivity.this, InfoDetailActivity.class);
					Bundle bundle = new Bundle();

					String isShare = "0";
					if (pushMessageBean.getIsShare()!=null&&"1".equals(pushMessageBean.getIsShare())){
						isShare ="1";
					}
					bundle.putString("newsId",pushMessageBean.getNewsId());
					bundle.putString("newsTitle",pushMessageBean.getTitle());
					bundle.putString("newsIntro",pushMessageBean.getShortMeta());
					bundle.putString("newsPhoto",pushMessageBean.getHeadImg());
					bundle.putString("isShare",isShare); //	0:不分享，1：分享
					bundle.putInt("flag",0);
					intent.putExtras(bundle);
					MainActivity.this.startActivity(intent);
				}
			}, 1500);

			break;

		case 6:
			// Type 6 needs no request, because the payload alone fills the cancelled-booking bean.
			// week arrives as text, is turned into an int and then into a weekday label, and the
			// coach name shown is the cancelling person.
			CoachCancelBookPush pushResult = JsonUtil.getInstance().fromJson(data, CoachCancelBookPush.class);
			//直接显示已取消的弹框
			BookingCoachBean bookingCoachBean = new BookingCoachBean();
			bookingCoachBean.cancelPerson = pushResult.cancelPerson; //取消人
			bookingCoachBean.cancelReason = pushResult.cancelReason; //取消原因
			bookingCoachBean.bookNote = pushResult.bookNote;    //约课备注
			bookingCoachBean.bookTimePoint = pushResult.bookTimePoint; //约课时间段
			bookingCoachBean.week = StrUtil.getWeekDayStr(SafeValueUtil.toInt(pushResult.week)); //约课星期
			bookingCoachBean.headImg = pushResult.headImg; //教练头像
			bookingCoachBean.coachSart = pushResult.coachStar; //教练星级
			bookingCoachBean.bookTime = pushResult.trainDate; //约课日期
			bookingCoachBean.coachName = pushResult.cancelPerson;

			// Mode 1 of the waiting-or-cancel screen is used here, next to modes 0 and 2 in the
			// check-in flow.
			TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(
					getActivity(),1,bookingCoachBean);
			break;
		}
	}

	/**
	 * Tells the base activity which class is the splash screen.
	 */
	@Override
	protected Class<? extends Activity> getSplashActivityCls() {
		return Splash.class;
	}

	/**
	 * Starts a header refresh on the notice panel and slides it open if it is not already showing.
	 * Nothing happens if the panel fragment is missing or not alive.
	 */
	@Override
	protected void openNotifyShow() {
		if (rightFrag != null && rightFrag.isAlive()) {
			rightFrag.getPullRefreshListDelegate().headerRefreshing();
			if (!mSlidingMenu.isSecondaryMenuShowing()) {
				mSlidingMenu.showSecondaryMenu(true);
			}
		}
	}

	@Override
	protected void refreshNotifyShow() {
		setUpMessageCount();
		EventBus.getDefault().post(new EventInfo(EventType.Refresh_notice));
	}

	/**
	 * The order matters. Views are injected before initView and setUpMessageCount touch titleName,
	 * bottomTab and messageCount. The main fragment is then shown directly, without going through
	 * the tab listener, so the tab listener does not fire for the first screen.
	 */
	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);

		setContentView(com.king.photo.R.layout.activity_main);
		ButterKnife.inject(this);

		startUpdateTokenService();
		initView();
		setUpMessageCount();
		initSlidingMenu();
		Fragment f = getMainF();
		titleName.setText(getSchoolName());
		setSlidingMenuTitle();
		switchContentFragment(f);
		refreshDrivingRedPoint();
		// Opens the shared socket unless one is already connected.
		initSocket();
	}

	/**
	 * Starts UpdateTokenService only when the push SDK has no usable token yet. When a token
	 * already exists, nothing is started here.
	 */
	private void startUpdateTokenService() {
		String token = XGPushConfig.getToken(BaseApp.getInstance());
		if (!CheckUtils.isAvailable(token)) {
			startService(new Intent(getActivity(), UpdateTokenService.class));
		}
	}

	/**
	 * Finds the tab bar and red dots and hides the second tab when the student's version type is
	 * "1". It then decides whether the third tab and its red dot show, and last registers the tab
	 * listener.
	 */
	private void initView() {
		updateTitle();
		setSlidingMenuTitle();
		bottomTab = (NestRadioGroup)findViewById(R.id.bottom_tab);
		drivingRedPoint = (ImageView)findViewById(R.id.driving_red_point);
		infoRedPoint = (ImageView)findViewById(R.id.info_red_point);
		if("1".equals(StudentAPP.getStudent().getVersionType())) {
			FrameLayout radioButton = (FrameLayout) bottomTab.getChildAt(1);
			radioButton.setVisibility(View.GONE);
		}

		// Stored flag isOpenEnterprise records whether the third tab was enabled last time, and
		// isOpenEnterpriseStatus records whether it was opened since ("1") or not ("0"). If the
		// server enables the tab and the flag is empty or "0", the tab and dot appear and the
		// flags become "1" and "0". If the flag is already "1", the dot shows only while status is
		// "0". Otherwise the tab is hidden and the flag is set to "0". When viewInfo is null
		// nothing changes.
		if(StudentAPP.viewInfo!=null){
			if("".equals(SPUtil.getString("isOpenEnterprise"))&&"1".equals(StudentAPP.viewInfo.getIsOpenEnterprise())){
				/*是否显示企业课堂 0：不显示,1:显示*/
				FrameLayout radioButton = (FrameLayout) bottomTab.getChildAt(2);
				radioButton.setVisibility(View.VISIBLE);
				infoRedPoint.setVisibility(View.VISIBLE);
				SPUtil.saveString("isOpenEnterprise","1");
				SPUtil.saveString("isOpenEnterpriseStatus", "0");

			}else if("0".equals(SPUtil.getString("isOpenEnterprise"))&&"1".equals(StudentAPP.viewInfo.getIsOpenEnterprise())){
				FrameLayout radioButton = (FrameLayout) bottomTab.getChildAt(2);
				radioButton.setVisibility(View.VISIBLE);
				infoRedPoint.setVisibility(View.VISIBLE);
				SPUtil.saveString("isOpenEnterprise", "1");
				SPUtil.saveString("isOpenEnterpriseStatus", "0");

			}else if("1".equals(SPUtil.getString("isOpenEnterprise"))&&"1".equals(StudentAPP.viewInfo.getIsOpenEnterprise())){
				if("0".equals(SPUtil.getString("isOpenEnterpriseStatus"))){
					infoRedPoint.setVisibility(View.VISIBLE);
				}else{
					infoRedPoint.setVisibility(View.GONE);
				}
			}else{
				FrameLayout radioButton = (FrameLayout) bottomTab.getChildAt(2);
				radioButton.setVisibility(View.GONE);
				SPUtil.saveString("isOpenEnterprise", "0");
			}
		}


		// Each checked tab id picks a title and its cached fragment, and then the title bar and
		// center area are updated together.
		bottomTab.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(NestRadioGroup group, int checkedId) {
				String title = "";
				Fragment f = null;
				switch (checkedId) {
				case R.id.rl_index:
					title = getSchoolName();
					f = getMainF();
					break;
				case R.id.rl_driving:
					title = getString(R.string.driving_drive_record);
					f = getDrivingRecordF();
					break;
				case R.id.rl_information:
					title = getString(R.string.news_news);
					// Opening the news tab stores status "1", so initView keeps the red dot hidden
					// while the stored flag stays "1".
					infoRedPoint.setVisibility(View.GONE);
					SPUtil.saveString("isOpenEnterpriseStatus","1");
					f = getInfoF();
					break;
				default:
					break;
				}
				titleName.setText(title);
				setSlidingMenuTitle();
				switchContentFragment(f);
			}
		});
	}

	private void updateTitle() {
		titleName.setText(getSchoolName());
	}

	private String getSchoolName() {
		return StudentAPP.getStudent().getSchoolName();
	}

	/**
	 * Registers the same two listeners on each call. setOnClickListener replaces the previous
	 * listener, so calls from onSubCreated and from tab changes leave one listener per button.
	 */
	private void setSlidingMenuTitle() {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlidingMenu.showMenu(true);
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				mSlidingMenu.showSecondaryMenu(true);
			}
		});
	}

	/**
	 * Sizes the menu from the screen width with integer division. On a 1080 px wide screen the
	 * shadow is 1080/50 = 21 px and the behind offset is 1080/6 = 180 px.
	 */
	private void initSlidingMenu() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mScreenWidth = dm.widthPixels;

		mSlidingMenu = getSlidingMenu();
		if(mSlidingMenu != null){
			mSlidingMenu.setMode(2);
			mSlidingMenu.setShadowWidth(mScreenWidth / 50);
			mSlidingMenu.setBehindOffset(mScreenWidth / 6);
			mSlidingMenu.setFadeDegree(0.35f);
			mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			mSlidingMenu.setShadowDrawable(null);
			mSlidingMenu.setSecondaryShadowDrawable(null);
			mSlidingMenu.setFadeEnabled(true);
			mSlidingMenu.setBehindScrollScale(0.333f);
			mSlidingMenu.setOffsetFadeDegree(0.4f);
			// Both menu fragments go into one transaction. The layouts that hold
			// main_left_fragment and main_right_fragment are set before the commit, so the
			// containers exist when the commit runs. rightFrag is kept for openNotifyShow.
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			setBehindContentView(R.layout.main_left_layout);
			fragmentTransaction.replace(R.id.main_left_fragment, new LeftFragment());
			mSlidingMenu.setSecondaryMenu(R.layout.main_right_layout);
			fragmentTransaction.replace(R.id.main_right_fragment, rightFrag = new RightFragment());
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Each tab fragment is built on first use and then kept, so switching back to a tab reuses the
	 * same instance and its state.
	 */
	private Fragment getMainF() {
		if(mainF == null){
			mainF = new MainFragment();
		}
		return mainF;
	}

	private Fragment getInfoF() {
		if(infoF == null){
			infoF = new SchoolNewsListFragment();
		}
		return infoF;
	}

	private Fragment getDrivingRecordF() {
		if(drivingRecordF == null){
			drivingRecordF = new DrivingRecordListFragment();
		}
		return drivingRecordF;
	}

	/**
	 * Replaces the center container with newF, tagged by its simple class name.
	 * commitAllowingStateLoss lets this run even after state is saved. curF is updated at once,
	 * although the transaction executes later.
	 */
	private void switchContentFragment(Fragment newF) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		String fTag = getTag(newF);
		fragmentTransaction.replace(R.id.main_center_fragment, newF, fTag);
		fragmentTransaction.commitAllowingStateLoss();
		curF = newF;
	}

	/**
	 * Two instances of one class share a tag, and handleNotifyClick relies on this to recognise
	 * the news list.
	 */
	private String getTag(Fragment f) {
		return f.getClass().getSimpleName();
	}

	/**
	 * Fetches driving records without a loading dialog. The driving red dot shows when at least
	 * one record converts to CAN_ASSESS; for example, three bookings with one assessable give
	 * canAssess 1 and a visible dot. An empty or missing list, or any error, hides the dot.
	 */
	private boolean refreshDrivingRedPoint(){
		DrivingRecordListRequest drivingRecordListRequest = new DrivingRecordListRequest(getActivity());
		drivingRecordListRequest.setLoadingDialog(false);
		drivingRecordListRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingListRespond>() {
			@Override
			public void onReceiveSuccess(BookingListRespond result) {
				int canAssess = 0;
				ArrayList<BookingCoachBean> bookingCoachList = result.bookingCoachList;
				if (CheckUtils.isAvailable(bookingCoachList)) {
					for (BookingCoachBean bookingCoachBean : bookingCoachList) {
						DrivingRecordVO item = DrivingRecordVO.from(bookingCoachBean);
						if (item.recordStatus == DrivingRecordVO.CAN_ASSESS) {
							canAssess++;
						}
					}
					if (canAssess > 0) {
						drivingRedPoint.setVisibility(View.VISIBLE);
					}else{
						drivingRedPoint.setVisibility(View.GONE);
					}
				}else{
					drivingRedPoint.setVisibility(View.GONE);
				}
			}
		});
		drivingRecordListRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String code, String result) {
				drivingRedPoint.setVisibility(View.GONE);
			}
		});
		drivingRecordListRequest.post();
		return isShowRedPoint;
	}

	/**
	 * Gets the logo download result on the UI thread. obj is the local file path on success or an
	 * empty string on failure, and either value is stored as schoolLogoUrl.
	 */
	@Override
	public void onUIHandleMessage(Message msg) {
		super.onUIHandleMessage(msg);
		switch (msg.what) {
		case SCHOOL_LOGO_DOWNLOAD_COMPLETE:
			SPUtil.saveString("schoolLogoUrl", String.valueOf(msg.obj));
			break;
		}
	}

	/**
	 * On every resume, downloads the school logo when the student has one, or clears the stored
	 * path when not. It then checks for an update and posts Check_Version with 1 when an update is
	 * needed, or 0 when it is not or on error.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ObjValid.isValid(StudentAPP.getStudent().getSchoolLogo())) {
			downLoadSchoolLogo(StudentAPP.getStudent().getSchoolLogo());
		} else {
			SPUtil.saveString("schoolLogoUrl", "");
		}
		UpdateManager.getInstance().checkUpdate(MainActivity.this, "0", new UpdateManager.OnUpdateInfoListener() {
			@Override
			public void onUpdateHandle(boolean needUpdate, VersionInfoRespond result) {
				EventBus.getDefault().post(new EventInfo(EventType.Check_Version, (needUpdate ? 1 : 0)));
			}
			@Override
			public void onError(String msg) {
				EventBus.getDefault().post(new EventInfo(EventType.Check_Version, 0));
			}
		});
	}

	/**
	 * Saves the file into the school_logo folder under the app's external path and reports back
	 * through the UI handler. The local path is that folder plus the file name taken from the URL;
	 * for example, a URL ending in logo.png gives school_logo/logo.png.
	 */
	private void downLoadSchoolLogo(String schoolLogoUrl) {
		final String savePath = Configure.APP_EXT_PATH + "school_logo/";
		final String url = schoolLogoUrl;

		DownloadUtil.getFile(savePath, url, new DownloadListener() {
			@Override
			public void finish(Object object) {
				String fileName = FileUtils.getFileName(url);
				sendHandler(getUIHandler(), SCHOOL_LOGO_DOWNLOAD_COMPLETE, savePath + fileName);
			}
			@Override
			public void error(String msg) {
				sendHandler(getUIHandler(), SCHOOL_LOGO_DOWNLOAD_COMPLETE, "");
			}
		});
	}

	/**
	 * Maps left-menu ids to screens. Ids 0, 2, 3, 5 and 6 also post Refresh_Menu_Red_Point with
	 * that same id, ids 4, 10 and 11 only open their screen, and other ids do nothing.
	 */
	@Override
	public void onMenuItemClick(int menuId) {
		switch (menuId) {
		case 0:
			EventBus.getDefault().post(new EventInfo(EventType.Refresh_Menu_Red_Point,0));
			startActivity(MyIdCardActivity.class);

			break;
		case 2:
			EventBus.getDefault().post(new EventInfo(EventType.Refresh_Menu_Red_Point,2));
			startActivity(ExamProgressActivity.class);
			break;
		case 3:
			EventBus.getDefault().post(new EventInfo(EventType.Refresh_Menu_Red_Point, 3));
			startActivity(PaymentDetailActivity.class);
			break;
		case 4:
			startActivity(CustomInfoActivity.class);
			break;
		case 5:
			EventBus.getDefault().post(new EventInfo(EventType.Refresh_Menu_Red_Point,5));
			startActivity(CoachInfoActivity.class);
			break;
		case 6:
			EventBus.getDefault().post(new EventInfo(EventType.Refresh_Menu_Red_Point, 6));
			startActivity(JianYiActivity.class);
			break;
		case 10:
			startActivity(MySchoolActivity.class);
			break;
		case 11:
			startActivity(IntroduceActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears app and login state, asks AppManager to return to this activity's class, opens login
	 * and disconnects the shared socket. Finishing this activity comes last, so login is left on
	 * top.
	 */
	public void logout() {
		StudentAPP.getInstance().logout();
		LoginManager.logout();
		AppManager.getAppManager().returnToActivity(getActivity().getClass());
		startActivity(LoginActivity.class);
		if(socket!=null){
			socket.disconnect();
		}
		finish();
	}

	/**
	 * Only the left menu is checked. If it is open it closes with animation; otherwise
	 * doHomeHandle runs, and super is never called.
	 */
	@Override
	public void onBackPressed() {
		if (mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent(true);
		} else {
			AppUtil.doHomeHandle(this);
		}
	}

	/**
	 * Counts notices whose read status is "0" and shows that count on the title badge; for
	 * example, five notices with two unread show "2". No unread notices, an empty list or a
	 * missing list hides the badge, and a failed request leaves the badge as it was.
	 */
	private void setUpMessageCount(){
		GetNoticeListRequest getNoticeListRequest = new GetNoticeListRequest(getActivity());
		getNoticeListRequest.setLoadingDialog(false);
		getNoticeListRequest.setParams(StudentAPP.getStudent().getStudentId());
		getNoticeListRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<NoticeListResult>() {
			@Override
			public void onReceiveSuccess(NoticeListResult result) {
				int noticeCount = 0;
				List<Notice> noticeList = result.getNoticeList();
				if(CheckUtils.isAvailable(noticeList)){
					for (Notice notice : noticeList) {
						if("0".equals(notice.getReadStatus())){
							noticeCount++;
						}
					}
					if(noticeCount > 0){
						messageCount.setVisibility(View.VISIBLE);
						messageCount.setText(""+noticeCount);
					}else{
						messageCount.setVisibility(View.GONE);
					}
				}
				if(noticeCount<=0){
					messageCount.setVisibility(View.GONE);
				}
			}
		});
		getNoticeListRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String code, String result) {

			}
		});
		getNoticeListRequest.post();
	}
	/**
	 * Hides the title button that slides open the notice panel.
	 */
	public void hideRightBtn(){
		rightBtn.setVisibility(View.GONE);
	}


	/**
	 * Static, so it can be called without an instance. A new socket is built only when none exists
	 * or the current one is not connected. Listeners are registered first, and then the socket
	 * connects. On connect the student is announced with an onLine message, and jdyEvent messages
	 * can log the user out or drive check-in.
	 */
	public static void  initSocket() {
            if(socket==null ||(!socket.connected())){
				try {
					// A socket still connecting or reconnecting is closed before it is replaced.
					if (socket != null) {
						socket.disconnect();
					}
					// IO.socket only parses the address and builds the client; nothing is sent
					// until connect() at the end.
					socket = IO.socket("http://im.school.example:9090/im");
					socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
						@Override
						public void call(Object... args) {
							DLog.e("dev","学员端已经连上了");
							// If filling the JSON throws, the exception is printed and the partly
							// filled object is still emitted.
							JSONObject obj = new JSONObject();
							try {
								obj.put("userType",1);
								obj.put("id",StudentAPP.getStudent().getStudentId());
								obj.put("schoolId",StudentAPP.getStudent().getSchoolId());
								obj.put("user",StudentAPP.getStudent().getPhoneNum());
								obj.put("device",2);
								obj.put("landType",1);
								obj.put("name",StudentAPP.getStudent().getName());
							} catch (Exception e) {
								e.printStackTrace();
							}
							socket.emit("onLine", obj);
						}
					}).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
						@Override
						public void call(final Object... args) {

						}
					}).on("jdyError", new Emitter.Listener() {
						@Override
						public void call(final Object... args) {
							for (Object obj : args) {
								DLog.e("dev", "Student_jdyError___"+obj.toString());
							}
						}
					}).on("jdyEvent", new Emitter.Listener() {
						@Override
						public void call(final Object... args) {
							for (Object obj : args) {
								JSONObject jsonObj = (JSONObject) obj;
								DLog.e("dev", "studentEvent:"+jsonObj.toString());
								try {
									String event = jsonObj.getString("event");
									// kickUser posts Logout, which shows the offline dialog
									// through onEventMainThread. It also disconnects the socket,
									// so the next initSocket builds a new one.
									if ("kickUser".equals(event)) {
										EventBus.getDefault().post(new EventInfo(EventType.Logout));
										if (socket != null){
											socket.disconnect();
										}
									}else if ("coachSignedForStudent".equals(event)){
										// Acts only when state is true. scanType then either
										// closes the waiting screen and opens the sign window, or
										// posts Call_Sign_Interface; any other scanType is
										// ignored.
										if (jsonObj.getBoolean("state")) {
											JSONObject data = jsonObj.getJSONObject("data");

											String scanType = data.getString("scanType");
											if (ConstantStr.DEFAULT_SIGN_TYPE.equals(scanType)) {
												/*关闭待确认界面*/
												AppManager.getAppManager().finishActivity(WaitCoachConfirmDrivingActivity.class);
												EventBus.getDefault().post(new EventInfo(EventType.Open_Sign_Window));
											} else if (ConstantStr.FORCE_SIGN_TYPE.equals(scanType)) {
												/*强制签到回调*/
												EventBus.getDefault().post(new EventInfo(EventType.Call_Sign_Interface));
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
					socket.connect();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
            }

	}


	/**
	 * Reached through the Open_Sign_Window event. It fetches check-in info with a loading dialog
	 * and routes by signStatus the same way as push types 1 and 5, but starts screens from the
	 * activity that AppUtil.getActivity() returns.
	 */
	public void openSignWindow() {
		StuCheckInfoRequest request = new StuCheckInfoRequest(this);
		request.setLoadingDialog(true);
		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuCheckInfoRespond>()
		{
			@Override
			public void onReceiveSuccess(StuCheckInfoRespond result) {
				//有下次预约的课程信息
				if (result.checkInfo != null) {
					BookingCoachBean bookingCoachBean = new BookingCoachBean();
					bookingCoachBean.coachId = result.checkInfo.coachId;
					bookingCoachBean.coachName = result.checkInfo.coachName;

					bookingCoachBean.mainPic = result.checkInfo.mainPic;
					bookingCoachBean.headImg = result.checkInfo.headImg;
					bookingCoachBean.mobile = result.checkInfo.mobile;
					bookingCoachBean.coachSart = result.checkInfo.coachSart;
					bookingCoachBean.bookTime = result.checkInfo.bookTime;
					bookingCoachBean.bookTimePoint = result.checkInfo.bookTimePoint;
					bookingCoachBean.week = result.checkInfo.week;
					bookingCoachBean.period = result.checkInfo.period;
					bookingCoachBean.trainId = result.checkInfo.trainId;
					bookingCoachBean.status = result.checkInfo.signStatus; //签到状态，0：待签到，1：待确认
					bookingCoachBean.bookNote = result.checkInfo.bookNote;
					if ("0".equals(bookingCoachBean.status)) {
						TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(AppUtil.getActivity(), 0, bookingCoachBean);
					} else if ("1".equals(bookingCoachBean.status)) {
						TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(AppUtil.getActivity(), 2, bookingCoachBean);
					} else {
						TrainCarNavigationManager.startDrivingSignInActivity(AppUtil.getActivity(), result.checkInfo);
					}


				} else {
					// No booking and a failed request both open the simple tips screen from this
					// activity.
					startActivity(SimpleTipsActivity.class);
				}
			}
		});
		request.setOnReceiveErrorListener(new OnReceiveErrorListener()
		{
			@Override
			public void onReceiveError(String code, String result) {
				startActivity(SimpleTipsActivity.class);
			}
		});
		request.post();
	}

}
