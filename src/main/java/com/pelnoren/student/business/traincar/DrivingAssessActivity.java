/*
 * Shows one booked driving session for the student to rate, or a read-only view of a rating
 * already given, and lets the student share the result. onSubCreated reads a flag and a
 * BookingCoachBean from the Intent, fills the header, then posts a comment-view request for the
 * session's trainId and a coach-info request. A submit posts the star count, four check-box states
 * and the comment text. Its response stores the share type, share URL and coach ids that the share
 * flow reads; a stored five-star comment stores the type and URL. Share parameters and coach info
 * return through the UI handler as SHARE_DATA, which opens the share window, and GETDATAOK, which
 * starts a head-image download.
 */
package com.pelnoren.student.business.traincar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.http.DownloadListener;
import com.pelnoren.lib.http.DownloadUtil;
import com.pelnoren.lib.manager.ProbeRequestManager;
import com.pelnoren.lib.model.bean.ProbeLogBean;
import com.pelnoren.lib.model.bean.ShareInfoParamsBean;
import com.pelnoren.lib.model.respond.ShareInfoParamsRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.ShareInfoParamsRequest;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.ShareWCPopupWindow;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.JianYiActivity;
import com.pelnoren.student.business.common.model.Coach;
import com.pelnoren.student.business.common.model.CoachInfoResult;
import com.pelnoren.student.business.common.model.shareBean.ShareCoachHomePageBean;
import com.pelnoren.student.business.common.request.CoachInfoRequest;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.request.StuTrainCommentRequest;
import com.pelnoren.student.business.traincar.request.StuTrainCommentViewRequest;
import com.pelnoren.student.business.traincar.respond.StuTrainCommentRespond;
import com.pelnoren.student.business.traincar.respond.StuTrainCommentViewRespond;
import com.pelnoren.student.contant.ConstantStr;
import com.pelnoren.student.view.DrivingDetailDialog;
import com.lib.base.app.Configure;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.AppUtil;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.FileUtils;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.SafeValueUtil;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 练车评价
 */
public class DrivingAssessActivity extends BusinessActivity implements View.OnClickListener {
	/**
	 * These are values of the "flag" Intent extra. setupView treats FLAG_ASSESS as open for rating
	 * and any other value as already rated.
	 */
	public static final int FLAG_ASSESS = 0;
	public static final int FLAG_HAS_ASSESS = 1;
	private static final String TAG = "DrivingAssessActivity";
	/**
	 * These are the what codes for onUIHandleMessage. They must stay distinct, because the switch
	 * there is what tells coach info, a finished head download and share parameters apart.
	 */
	private static final int GETDATAOK = 1;
	private static final int COACH_HEAD_DOWNLOAD_COMPLETE = 2;
	private static final int SHARE_DATA = 3;
	@InjectView(com.fenrarex.R.id.title_bar_left_btn)
	ImageView title_bar_left_btn;
	@InjectView(com.fenrarex.R.id.title_bar_title_show)
	TextView title_bar_title_show;
	@InjectView(R.id.title_bar_first_btn)
	TextView title_bar_first_btn;
	@InjectView(R.id.title_bar_second_btn)
	TextView title_bar_second_btn;

	@InjectView(R.id.ci_sign_in_head)
	ImageView ci_sign_in_head;
	@InjectView(R.id.tv_driving_time)
	TextView tv_driving_time;

	@InjectView(R.id.tv_coach_name)
	TextView tv_coach_name;
	@InjectView(R.id.tv_assess_status)
	TextView assessStatusShow;

	/**
	 * This bar shows the coach's overall stars from the booking bean. The medium bar below holds
	 * this session's rating, which is the one that gets submitted.
	 */
	@InjectView(R.id.small_rating_bar)
	RatingBar smallRatingBar;

	@InjectView(R.id.medium_rating_bar_rating_bar)
	RatingBar mediumRatingBarRatingBar;
	/**
	 * tvSignUpTime is bound to the sign-in view and shows the session's check-in time.
	 */
	@InjectView(R.id.tv_sign_in_time)
	TextView tvSignUpTime;
	@InjectView(R.id.tv_sign_out_time)
	TextView tvSignOutTime;
	@InjectView(R.id.tv_driving_used_time)
	TextView tvDrivingUsedTime;
	@InjectView(R.id.ll_driving_statistics)
	LinearLayout drivingStatistics;
	@InjectView(R.id.cb_1)
	CheckBox cb1;
	@InjectView(R.id.cb_2)
	CheckBox cb2;
	@InjectView(R.id.cb_3)
	CheckBox cb3;
	@InjectView(R.id.cb_4)
	CheckBox cb4;
	@InjectView(R.id.rl_checkbox_area)
	RelativeLayout checkBoxArea;
	@InjectView(R.id.et_other_assess)
	EditText etOtherAssess;
	@InjectView(R.id.btn_assess_submit)
	TextView assessSubmitBtn;
	@InjectView(R.id.tv_subject)
	TextView tvSubject;

	@InjectView(R.id.layout_already_assess_area)
	View alreadyAssessAreaLayout;
	@InjectView(R.id.ll_assess_area)
	LinearLayout assessArea;
	@InjectView(R.id.btn_share)
	TextView shareGoodCoach;

	private int flag;


	/**
	 * Comes from the "BookingCoachBean" extra. It supplies the header data, the trainId that both
	 * comment requests send, the mobile number for callPhone and the initial shareCoachAesId.
	 */
	private BookingCoachBean bookingCoachBean;
	private DrivingDetailDialog drivingDetailDialog;
	/**
	 * Filled from a server response, either a stored five-star comment in loadData or a successful
	 * submit. The type picks coach ("0") or school ("1") sharing, and the URL carries the
	 * parameters that addHtmlParams appends.
	 */
	private String appShareType;
	private String appShareUrl;
	private ShareInfoParamsBean shareInfo;
	//五星好评教练
	String shareCoachId = "";

	/**
	 * Only encrypt uses this transformation. CFB runs AES as a stream, so NoPadding accepts any
	 * input length and the ciphertext has as many bytes as the input.
	 */
	private static final String CipherMode = "AES/CFB/NoPadding";
	/**
	 * Starts as the booking bean's aesCoachId and is replaced by coachAesId from a successful
	 * submit. It is the coach parameter of a type "0" share request and the coach id put on the
	 * share bean.
	 */
	String shareCoachAesId = "";

	@Override
	protected void onSubCreated(Bundle savedInstanceState) {
		super.onSubCreated(savedInstanceState);
		// The layout must be inflated before ButterKnife.inject, which looks up every injected id
		// in it.
		setContentView(R.layout.activity_driving_assess);
		ButterKnife.inject(this);
		// flag and the bean are read before setupView, which branches on flag and reads the bean.
		// A missing extra falls back to FLAG_ASSESS.
		flag = getIntent().getIntExtra("flag", FLAG_ASSESS);
		bookingCoachBean = getIntent().getParcelableExtra("BookingCoachBean");
		if (bookingCoachBean != null) {
			shareCoachAesId = bookingCoachBean.aesCoachId;
		}
		// initDialog must come before loadData, because the comment-view callback feeds the
		// dialog. initView also comes first, so the rating listener is in place when a stored
		// rating is applied.
		initView();
		initDialog();
		setupView();
		loadData();
		getCoachInfo();
	}


	/**
	 * The listener switches panels by rating. A rating of 0 shows the statistics and hides the
	 * assessment area. Any rating below 5, such as 3.5, shows the assessment area with the reason
	 * check boxes, and exactly 5 shows it without them. It ignores fromUser, so it also runs when
	 * loadData sets a stored rating.
	 */
	private void initView() {
		mediumRatingBarRatingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
												boolean fromUser) {
						if (rating == 0) {
							drivingStatistics.setVisibility(View.VISIBLE);
							assessArea.setVisibility(View.GONE);
						} else {
							if (rating < 5) {
								assessArea.setVisibility(View.VISIBLE);
								checkBoxArea.setVisibility(View.VISIBLE);
								drivingStatistics.setVisibility(View.GONE);
							} else {
								assessArea.setVisibility(View.VISIBLE);
								checkBoxArea.setVisibility(View.GONE);
								drivingStatistics.setVisibility(View.GONE);
							}
						}
					}
				});

	}

	private void initDialog() {
		drivingDetailDialog = DrivingDetailDialog.create(this);
	}

	/**
	 * Fills the header from the booking bean and clears the detail texts, check boxes and comment,
	 * which loadData fills later. In read-only mode the session bar becomes indicator-only, the
	 * inputs are disabled, the submit button is hidden and "无" is shown as the comment.
	 */
	private void setupView() {
		title_bar_title_show.setText("练车评价");
		title_bar_first_btn.setText("练车详情");
		title_bar_second_btn.setText("投诉");

		ImageLoaderUtils.displayImage(bookingCoachBean.headImg, ci_sign_in_head,
				R.drawable.ic_head_default);
		tv_coach_name.setText(bookingCoachBean.coachName);
		tv_driving_time.setText(getBookTimeStr());
		smallRatingBar.setRating(SafeValueUtil.toFloat(bookingCoachBean.coachSart));
		tvSubject.setText(bookingCoachBean.subjectName);
		tvSignUpTime.setText("");
		tvSignOutTime.setText("");
		tvDrivingUsedTime.setText("");
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		cb4.setChecked(false);
		etOtherAssess.setText("");

		if (flag == FLAG_ASSESS) {
			assessStatusShow.setText("待评价");
			assessArea.setVisibility(View.GONE);
			etOtherAssess.setFocusable(true);
			etOtherAssess.setFocusableInTouchMode(true);
			alreadyAssessAreaLayout.setVisibility(View.GONE);
		} else {
			title_bar_title_show.setText("已评价");
			assessStatusShow.setText("已评价");
			etOtherAssess.setText("无");
			mediumRatingBarRatingBar.setIsIndicator(true);
			cb1.setEnabled(false);
			cb2.setEnabled(false);
			cb3.setEnabled(false);
			cb4.setEnabled(false);
			etOtherAssess.setEnabled(false);
			assessSubmitBtn.setVisibility(View.GONE);
			assessArea.setVisibility(View.GONE);
		}
		title_bar_left_btn.setOnClickListener(this);
		title_bar_first_btn.setOnClickListener(this);
		title_bar_second_btn.setOnClickListener(this);
	}

	/**
	 * Joins three parts with spaces: bookTime from index 5 onward, the week text, and the time
	 * point that StrUtil derives from bookTimePoint. A null bean gives an empty string, and a
	 * bookTime shorter than five characters makes substring throw.
	 */
	public String getBookTimeStr() {
		String timeStr = "";
		if (bookingCoachBean != null) {
			String timePoint = StrUtil.getTimePoint(bookingCoachBean.bookTimePoint);
			timeStr = String.format("%s %s %s", bookingCoachBean.bookTime.substring(5), bookingCoachBean.week, timePoint);
		}

		return timeStr;
	}

	/**
	 * Posts the session's trainId. A non-null trainDetail supplies the check-in, check-out and
	 * training times and the detail dialog's data. A non-null trainComment supplies the stored
	 * star.
	 */
	private void loadData() {
		//获取练车详情

		StuTrainCommentViewRequest commentViewRequest =
				new StuTrainCommentViewRequest(this);
		commentViewRequest.setParams(bookingCoachBean.trainId);
		commentViewRequest
				.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuTrainCommentViewRespond>() {
					@Override
					public void onReceiveSuccess(StuTrainCommentViewRespond result) {
						if (result != null) {
							if (result.trainDetail != null) {
								setText(tvSignUpTime, result.trainDetail.checkInTime);
								setText(tvSignOutTime, result.trainDetail.checkOutTime);
								setText(tvDrivingUsedTime, result.trainDetail.trainTime);
								drivingDetailDialog.setData(result.trainDetail.toSignUpActionResultVO());
							}
							if (result.trainComment != null) {
								mediumRatingBarRatingBar.setRating(SafeValueUtil.toFloat(result.trainComment.star));
								// The bar's own value is tested after setRating, so the share data
								// is kept only when the stored star reads back as exactly 5.
								if (mediumRatingBarRatingBar.getRating() == 5) {
									shareGoodCoach.setVisibility(View.VISIBLE);
									appShareType = result.trainComment.appShareType;
									appShareUrl = result.trainComment.appShareUrl;
									addHtmlParams(appShareUrl);
								} else {
									shareGoodCoach.setVisibility(View.GONE);
								}
								// These two lines must run after setRating. The listener has just
								// shown the assessment area for a nonzero star, and these lines
								// bring the statistics view back.
								assessArea.setVisibility(View.GONE);
								drivingStatistics.setVisibility(View.VISIBLE);
							}

						}
					}
				});
		commentViewRequest.post();
	}

	private void setText(TextView tv, String text) {
		tv.setText(SafeValueUtil.getString(text));
	}

	/**
	 * Handles only the three title-bar views registered in setupView. The submit, share, phone and
	 * back buttons reach their methods through the injected click bindings.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.fenrarex.R.id.title_bar_left_btn:
				finish();
				break;
			case R.id.title_bar_first_btn:
				drivingDetailDialog.show();
				break;
			case R.id.title_bar_second_btn:
				startActivity(JianYiActivity.class);
				break;
		}
	}

	/**
	 * The star is the bar's rating cast to int, so 3.5 is sent as "3", while 0.5 becomes 0 and is
	 * rejected with a toast. The check boxes cb1 to cb4 go out as hour, vehicle, teach and
	 * attitude.
	 */
	@OnClick(R.id.btn_assess_submit)
	public void submitAssess() {
		String comment = etOtherAssess.getText().toString().trim();
		int star = (int) mediumRatingBarRatingBar.getRating();
		boolean hour = cb1.isChecked();
		boolean vehicle = cb2.isChecked();
		boolean teach = cb3.isChecked();
		boolean attitude = cb4.isChecked();
		if (star <= 0) {
			showToast("评分不能为0！！");
			return;
		}
		StuTrainCommentRequest request = new StuTrainCommentRequest(this);
		request.setParams(bookingCoachBean.trainId, comment, String.valueOf(star)
				, hour, vehicle, teach, attitude);
		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuTrainCommentRespond>() {
			@Override
			public void onReceiveSuccess(StuTrainCommentRespond result) {
				// On success the screen switches to the already-rated panels and shows the share
				// button whatever the star. It stores the share fields and coach ids, then
				// requests share parameters at once, which opens the share window through
				// SHARE_DATA.
				assessArea.setVisibility(View.GONE);
				alreadyAssessAreaLayout.setVisibility(View.VISIBLE);
				shareGoodCoach.setVisibility(View.VISIBLE);
				appShareType = result.appShareType;
				appShareUrl = result.appShareUrl;
				shareCoachId = result.coachId;
				shareCoachAesId = result.coachAesId;
				addHtmlParams(appShareUrl);
				showToast("提交评论成功！");
				getShareParamsInfo();

			}
		});

		request.post();
	}

	@OnClick(R.id.btn_sign_in_phone)
	public void callPhone() {
		// Dials only when CheckUtils accepts the booking's mobile number; otherwise it shows a
		// toast saying no number is available.
		if (CheckUtils.isAvailable(bookingCoachBean.mobile)) {
			AppUtil.callPhone(this, bookingCoachBean.mobile);
		} else {
			ToastUtil.showShort("暂无电话号码");
		}
	}

	@OnClick(R.id.btn_share)
	public void share() {
		getShareParamsInfo();
	}

	/**
	 * Type "0" requests coach sharing with the school id and shareCoachAesId, and type "1"
	 * requests school sharing with no coach. The result is handed to the UI handler rather than
	 * used here, and a failure shows the load-error toast.
	 */
	private void getShareParamsInfo() {
		ShareInfoParamsRequest request = new ShareInfoParamsRequest(getActivity());
		if ("0".equals(appShareType)) {
			request.setUrl(UrlUtil.getInterfaceBaseUrl("share!coachShare.htm"));
			request.setParams(StudentAPP.getStudent().schoolId, shareCoachAesId, ConstantStr.SHARE_DRIVING_ASSESS, null);
		} else if ("1".equals(appShareType)) {
			request.setUrl(UrlUtil.getInterfaceBaseUrl("share!schoolShare.htm"));
			request.setParams(StudentAPP.getStudent().schoolId, null, ConstantStr.SHARE_DRIVING_ASSESS, null);
		}
		request.setLoadingDialog(false);
		request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ShareInfoParamsRespond>() {
			@Override
			public void onReceiveSuccess(ShareInfoParamsRespond result) {
				ShareInfoParamsBean info = result.dataResult;
				sendHandler(getUIHandler(), SHARE_DATA, info);
			}
		});
		request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String resultCode, String resultMsg) {
				ToastUtil.showShort(getString(R.string.load_data_error));
			}
		});
		request.post();
	}

	/**
	 * Posts a probe log for the share and keeps it in StudentAPP.probeLogBean, then opens
	 * ShareWCPopupWindow with a bean built from shareInfo and appShareUrl. shareCoachId is set
	 * only by a successful submit, so a share opened from a stored five-star comment logs it as an
	 * empty string.
	 */
	private void shareAssess() {
		Intent intent = new Intent(getActivity(), ShareWCPopupWindow.class);
		ShareCoachHomePageBean bean = new ShareCoachHomePageBean();

		ProbeLogBean probeLogBean = new ProbeLogBean();
		probeLogBean.setProbeLogType(ConvertUtils.getProbeLogType(4));
		probeLogBean.setStudentId(StudentAPP.getStudent().getStudentId());
		probeLogBean.setCoachId(shareCoachId);
		probeLogBean.setNewsId(null);
		probeLogBean.setSchoolId(StudentAPP.getStudent().getSchoolId());
		probeLogBean.setProbeEnName(
				ConvertUtils.getStudentShareFiveStarCoachProbeName(0));
		probeLogBean.setAppType("1");
		ProbeRequestManager.create(getActivity()).postProbeRequest(probeLogBean);
		StudentAPP.probeLogBean = probeLogBean;

		if ("0".equals(appShareType)) {
			bean.setCoachIdstr(shareCoachAesId);
		} else if ("1".equals(appShareType)) {
		}
		bean.setShareCostumIcon(shareInfo.getImgUrl());
		bean.setShareDescription(shareInfo.getDescription());
		bean.setShareTitle(shareInfo.getTitle());
		bean.setShareUrl(appShareUrl);
		intent.putExtra("shareBean", bean);
		startActivity(intent);
	}

	public String getCoachId(Coach coach) {
		String coachId = "";
		if (coach != null) {
			coachId = coach.getCoachId();
		}
		return coachId;
	}

	@OnClick(R.id.btn_back)
	public void back() {
		finish();
	}

	private Coach coach;

	@Override
	public void onUIHandleMessage(Message msg) {

		// The request callbacks and the download thread send messages here through sendHandler. A
		// coach with a head image starts the download, a coach without one stores an empty
		// coachHeadUrl, and a null coach changes nothing. After a failed download msg.obj is null,
		// and String.valueOf stores the text "null".
		switch (msg.what) {
			case GETDATAOK://教练
				coach = (Coach) msg.obj;
				if (coach != null) {
					if (!TextUtils.isEmpty(coach.getHeadImg()))//下载教练图片
					{
						downCoachHead(coach.getHeadImg());
					} else {
						SPUtil.saveString("coachHeadUrl", "");
					}
				}
				break;
			case COACH_HEAD_DOWNLOAD_COMPLETE:
				SPUtil.saveString("coachHeadUrl", String.valueOf(msg.obj));
				break;
			case SHARE_DATA:
				shareInfo = (ShareInfoParamsBean) msg.obj;
				shareAssess();
				break;
			default:
				break;
		}
		// super runs after the switch, so the base class also sees each of these messages.
		super.onUIHandleMessage(msg);
	}

	/**
	 * Queries coach info by the logged-in student's id rather than by the booking's coach, and
	 * routes success through GETDATAOK.
	 */
	private void getCoachInfo() {
		CoachInfoRequest coachInfoRequest = new CoachInfoRequest(getActivity());
		coachInfoRequest.setParams(StudentAPP.getStudent().getStudentId());
		coachInfoRequest.setLoadingDialog(false);
		coachInfoRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<CoachInfoResult>() {
			@Override
			public void onReceiveSuccess(CoachInfoResult result) {
				coach = result.getCoach();
				sendHandler(getUIHandler(), GETDATAOK, coach);
			}
		});
		coachInfoRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
			@Override
			public void onReceiveError(String resultCode, String resultMsg) {
				ToastUtil.showShort(getString(R.string.load_data_error));
			}
		});

		coachInfoRequest.post();
	}

	@Override
	protected boolean useTitleDelegate() {
		return false;
	}

	/**
	 * Calls DownloadUtil.getFile on a new thread, saving into the coach_head folder under
	 * Configure.APP_EXT_PATH. Success posts that folder plus FileUtils.getFileName of the URL, and
	 * failure posts null, both as COACH_HEAD_DOWNLOAD_COMPLETE.
	 */
	private void downCoachHead(final String coachHeadUrl) {
		new Thread() {
			public void run() {
				final String savePath = Configure.APP_EXT_PATH + "coach_head/";
				DownloadUtil.getFile(savePath, coachHeadUrl, new DownloadListener() {
					@Override
					public void finish(Object object) {
						String fileName = FileUtils.getFileName(coachHeadUrl);
						sendHandler(getUIHandler(), COACH_HEAD_DOWNLOAD_COMPLETE, savePath + fileName);
					}

					@Override
					public void error(String msg) {
						sendHandler(getUIHandler(), COACH_HEAD_DOWNLOAD_COMPLETE, null);
					}
				});
			}
		}.start();

	}

	/**
	 * Overwrites appShareUrl rather than returning a value: a URL U becomes
	 * U&intru_id_str=<student AES id>&intru_type=3. Each caller has just stored a fresh URL from a
	 * response, so the parameters are not added twice.
	 */
	private void addHtmlParams(String shareUrl) {
		String intru_id_str = StudentAPP.getStudent().getStudentAesId();
		String intru_type = "3";
		appShareUrl = shareUrl + "&intru_id_str=" + intru_id_str + "&intru_type=" + intru_type;
	}

	/**
	 * 加密
	 *
	 * @param key  加密的Key
	 * @param data 需加密的字段
	 * @return aes加密后的字符串
	 */
	public static String encrypt(String key, String data) throws Exception {
		// Any failure, such as a key that is not 16, 24 or 32 bytes, is caught here, so the method
		// returns null instead of throwing. Key and data become bytes in the platform's default
		// charset, and Base64.DEFAULT wraps the output with line breaks.
		try {
			Cipher cipher = Cipher.getInstance(CipherMode);
			SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
			byte[] encrypted = cipher.doFinal(data.getBytes());
			return Base64.encodeToString(encrypted, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
