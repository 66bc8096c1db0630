/*
 * Builds the student home page: an image banner plus feature tiles whose visibility, texts and red
 * points come from the current student and the server view settings in StudentAPP.
 * onSubViewCreated sets up the banner and then each tile through its own init method. The Subject
 * 1 and civilized tiles record in SPUtil whether they were already seen and tapped. Booking taps
 * check the server clock, then the booking status, before opening BookingCoachActivity, and sign
 * taps load the check-in record to choose the next screen.
 */
package com.pelnoren.student.business.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.dialog.SimpleDialog;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.BookingCoachActivity;
import com.pelnoren.student.business.common.activity.InfoDetailActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.pelnoren.student.business.common.activity.SchoolInfoActivity;
import com.pelnoren.student.business.common.activity.SimpleTipsActivity;
import com.pelnoren.student.business.common.model.BannerInfo;
import com.pelnoren.student.business.common.model.BookingCoachesBean;
import com.pelnoren.student.business.common.model.NetworkImageHolderView;
import com.pelnoren.student.business.common.model.ServerCurrentTimeBean;
import com.pelnoren.student.business.common.model.Student;
import com.pelnoren.student.business.common.request.BookingCoachesInfoRequest;
import com.pelnoren.student.business.exam.MoNiKao4Activity;
import com.pelnoren.student.business.exam.MoNiKaoActivity;
import com.pelnoren.student.business.traincar.TrainCarNavigationManager;
import com.pelnoren.student.business.traincar.bean.BookingCoachBean;
import com.pelnoren.student.business.traincar.request.StuCheckInfoRequest;
import com.pelnoren.student.business.traincar.respond.StuCheckInfoRespond;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.FastClick;
import com.lib.base.utils.SPUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.ext.widget.slidingview.SlidingMenu;
import com.lib.ext.widget.focuspicture.autoscrollviewpager.InfiniteLoopViewPagerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Receives banner item clicks and banner page scrolls itself. It casts getActivity() to
 * MainActivity in several places, so it must be hosted by a MainActivity or those calls throw
 * ClassCastException.
 */
public class MainFragment extends BusinessFragment implements OnItemClickListener, ViewPager.OnPageChangeListener {

    @InjectView(R.id.ll_main_school_info)
    LinearLayout llMainSchoolInfo;
    @InjectView(R.id.ll_main_subject1)
    LinearLayout llMainSubject1;
    @InjectView(R.id.ll_main_civilized)
    LinearLayout llMainCivilized;
    @InjectView(R.id.ll_main_sign)
    LinearLayout llMainSign;
    @InjectView(R.id.tv_main_sign_title)
    TextView tvMainSignTitle;
    @InjectView(R.id.tv_main_sign_minor)
    TextView tvMainSignMinor;
    @InjectView(R.id.ll_main_appointment)
    LinearLayout llMainAppointment;
    @InjectView(R.id.tv_main_appointment_title)
    TextView tvMainAppointmentTitle;
    @InjectView(R.id.tv_main_appointment_minor)
    TextView tvMainAppointmentMinor;
    @InjectView(R.id.iv_main_info_red_point)
    ImageView ivMainInfoRedPoint;//更多红点
    @InjectView(R.id.iv_main_subject1_red_point)
    ImageView ivMainSubject1RedPoint;//科目1红点
    @InjectView(R.id.iv_main_civilized_red_point)
    ImageView ivMainCivilizedRedPoint;// 文明礼仪红点
    @InjectView(R.id.iv_main_sign_red_point)
    ImageView ivMainSignRedPoint;
    @InjectView(R.id.iv_main_sign)
    ImageView ivMainSign;
    @InjectView(R.id.iv_main_appointment)
    ImageView ivMainAppointment;
    @InjectView(R.id.root_scroll_view)
    ScrollView rootScrollView;
    @InjectView(R.id.tv_current_subject)
    TextView tvCurrentSubject;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.tv_school_name)
    TextView tvSchoolName;
    @InjectView(R.id.rl_banner)
    RelativeLayout rl_banner;
    private int curPos = 0;
    private InfiniteLoopViewPagerAdapter autoScrollViewPagerAdapter;

    /**
     * Created on the first out-of-window booking attempt and reused afterwards; see
     * showOrderErrDialog.
     */
    private SimpleDialog orderErroeDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        // The fields stay null until this call binds them through MainFragment$$ViewInjector. The
        // same call attaches the tile click listeners that initSign and initAppointmentDriving may
        // later disable.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);

        // Starts empty, so when viewInfo is absent the check below fails and the banner is built
        // and shown.
        String isOpenbanner = "";
        if (StudentAPP.viewInfo != null) {
            isOpenbanner = StudentAPP.viewInfo.getIsOpenbanner();
        }

        // Only an explicit "0" hides the banner block; any other value, including null, builds it.
        if ("0".equals(isOpenbanner)) {
            rl_banner.setVisibility(View.GONE);
        } else {
            // Pages come from getImageUrlList, one per BannerInfo in order, so a page position
            // equals an index into StudentAPP.bannerInfos, which onItemClick relies on. The two
            // drawables are the indicator's page states. Pages turn every 5000 ms; onPause stops
            // the turning and onResume restarts it.
            convenientBanner.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, getImageUrlList())
                    .setPageIndicator(new int[]{R.drawable.qiehuanbai, R.drawable.qiehuan})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(this)
                    .setOnPageChangeListener(this);
            //开始自动翻页
            convenientBanner.startTurning(5000);
        }

        // Appends the student's current subject name to the label prefix string.
        tvCurrentSubject.setText(getString(R.string.mainpage_current_subject).concat(StudentAPP.getStudent().currentSubjectName));

        // Each init step prepares only its own tile's views and its own SPUtil keys, so the steps
        // can run in any order.
        initSchoolInfo();

        initSign();

        initSubject1();

        initCivilized();

        initAppointmentDriving();
    }


    /**
     * Returns true when versionType is "1", the base edition according to the branch comments
     * below. Any other value, including null, counts as the advanced edition.
     */
    private boolean appIsBaseVersionType() {
        return "1".equals(StudentAPP.getStudent().getVersionType());
    }

    private void initSchoolInfo() {
        if (appIsBaseVersionType()) {// 基础版
            ivMainInfoRedPoint.setVisibility(View.INVISIBLE);
        } else {//高级版
            ivMainInfoRedPoint.setVisibility(View.INVISIBLE);
        }
        try {
            String schoolName = StudentAPP.getStudent().getSchoolName();
            // Shows at most six characters: an eight-character name keeps only its first six. A
            // null name or a missing student throws, and the catch then shows the fixed fallback
            // label.
            tvSchoolName.setText((schoolName.length() > 6) ? schoolName.substring(0, 6) : schoolName);
        } catch (Exception e) {
            tvSchoolName.setText("关于我们");
            e.printStackTrace();
        }
    }

    /**
     * Controls the Subject 1 tile with two stored strings, isOpenExamOne (whether the exam was
     * seen as open) and isOpenExamOneStatus ("0" means not yet tapped). The tile shows only while
     * the server switch getIsOpenExamOne is "1"; otherwise it is removed. Every click listener
     * sets the status to "1" and opens MoNiKaoActivity. When viewInfo is null, nothing here runs
     * and the tile keeps its layout defaults with no listener.
     */
    private void initSubject1() {
        if (appIsBaseVersionType()) {
            if (StudentAPP.viewInfo != null) {
                // The stored flag is empty and the server switch is on, so the exam is new. The
                // red point shows, the flag becomes "1", and status "0" marks it as not yet
                // tapped.
                if ("".equals(SPUtil.getString("isOpenExamOne")) && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {
                    ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    SPUtil.saveString("isOpenExamOne", "1");
                    SPUtil.saveString("isOpenExamOneStatus", "0");
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting the status to "1" makes the next build of this page hide the
                            // red point. This listener leaves the point visible until then.
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else if ("0".equals(SPUtil.getString("isOpenExamOne")) && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {
                    ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    SPUtil.saveString("isOpenExamOne", "1");
                    SPUtil.saveString("isOpenExamOneStatus", "0");
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else if ("1".equals(SPUtil.getString("isOpenExamOne")) && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {

                    // The exam was already seen as open, so the red point shows only while the
                    // status is still "0", that is, until the tile is tapped once.
                    if ("0".equals(SPUtil.getString("isOpenExamOneStatus"))) {
                        ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    } else {
                        ivMainSubject1RedPoint.setVisibility(View.INVISIBLE);
                    }
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else {
                    // The server switch is off or absent, so the tile and its point are removed.
                    // The stored flags stay as they are.
                    hideSubject1View();
                }
            }
        } else {
            // Covers the same three cases as the base edition branch. The only difference is that
            // the first case's listener also hides the red point at once.
            if (StudentAPP.viewInfo != null) {
                if (SPUtil.getString("isOpenExamOne").equals("") && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {
                    ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    SPUtil.saveString("isOpenExamOne", "1");
                    SPUtil.saveString("isOpenExamOneStatus", "0");
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivMainSubject1RedPoint.setVisibility(View.INVISIBLE);
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else if ("0".equals(SPUtil.getString("isOpenExamOne")) && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {
                    ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    SPUtil.saveString("isOpenExamOne", "1");
                    SPUtil.saveString("isOpenExamOneStatus", "0");
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else if ("1".equals(SPUtil.getString("isOpenExamOne")) && "1"
                        .equals(StudentAPP.viewInfo.getIsOpenExamOne())) {
                    if ("0".equals(SPUtil.getString("isOpenExamOneStatus"))) {
                        ivMainSubject1RedPoint.setVisibility(View.VISIBLE);
                    } else {
                        ivMainSubject1RedPoint.setVisibility(View.INVISIBLE);
                    }
                    llMainSubject1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.saveString("isOpenExamOneStatus", "1");
                            startActivity(MoNiKaoActivity.class);
                        }
                    });
                } else {
                    hideSubject1View();
                }
            }
        }

    }

    /**
     * Same stored-flag scheme as initSubject1, using the keys isOpenCivilization and
     * isOpenCivilizationStatus and opening MoNiKao4Activity. Here every listener also removes the
     * red point as soon as it is tapped.
     */
    private void initCivilized() {

        if (StudentAPP.viewInfo != null) {

            if ("".equals(SPUtil.getString("isOpenCivilization")) && "1"
                    .equals(StudentAPP.viewInfo.getIsOpenCivilization())) {
                ivMainCivilizedRedPoint.setVisibility(View.VISIBLE);
                SPUtil.saveString("isOpenCivilization", "1");
                SPUtil.saveString("isOpenCivilizationStatus", "0");
                llMainCivilized.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivMainCivilizedRedPoint.setVisibility(View.GONE);
                        SPUtil.saveString("isOpenCivilizationStatus", "1");
                        startActivity(MoNiKao4Activity.class);
                    }
                });
            } else if ("0".equals(SPUtil.getString("isOpenCivilization")) && "1"
                    .equals(StudentAPP.viewInfo.getIsOpenCivilization())) {
                ivMainCivilizedRedPoint.setVisibility(View.VISIBLE);
                SPUtil.saveString("isOpenCivilization", "1");
                SPUtil.saveString("isOpenCivilizationStatus", "0");
                llMainCivilized.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivMainCivilizedRedPoint.setVisibility(View.GONE);
                        SPUtil.saveString("isOpenCivilizationStatus", "1");
                        startActivity(MoNiKao4Activity.class);
                    }
                });
            } else if ("1".equals(SPUtil.getString("isOpenCivilization")) && "1"
                    .equals(StudentAPP.viewInfo.getIsOpenCivilization())) {
                if ("0".equals(SPUtil.getString("isOpenCivilizationStatus"))) {
                    ivMainCivilizedRedPoint.setVisibility(View.VISIBLE);
                } else {
                    ivMainCivilizedRedPoint.setVisibility(View.INVISIBLE);
                }
                llMainCivilized.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivMainCivilizedRedPoint.setVisibility(View.GONE);
                        SPUtil.saveString("isOpenCivilizationStatus", "1");
                        startActivity(MoNiKao4Activity.class);
                    }
                });
            } else {
                // Storing "0" while the switch is off lets a later switch-on reach the "0" branch
                // and show the point again. Example: stored "1" with status "1" and server "0"
                // gives stored "0"; when the server later sends "1", the point shows and the
                // status resets to "0".
                SPUtil.saveString("isOpenCivilization", "0");
                hideCivilizedView();
            }

        }
    }

    /**
     * The base edition turns the sign tile into a closed placeholder. setClickable(false) must run
     * after injection, because setOnClickListener there makes the view clickable. Android runs no
     * click for a view that is not clickable. The advanced branch turns clicking back on and sets
     * the sign texts.
     */
    private void initSign() {
        if (appIsBaseVersionType()) {// 基础版
            ivMainSignRedPoint.setVisibility(View.INVISIBLE);
            llMainSign.setClickable(false);

            ivMainSign.setImageResource(R.drawable.ic_main_function_close);
            tvMainSignTitle.setText(R.string.mainpage_hopeful_function);
            tvMainSignMinor.setText(R.string.mainpage_more_function);

            tvMainSignTitle.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.third_text_color));
            tvMainSignMinor.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.third_text_color));
        } else {//高级版
            ivMainSignRedPoint.setVisibility(View.INVISIBLE);
            llMainSign.setClickable(true);
            tvMainSignTitle.setText(R.string.mainpage_sign_title);
            tvMainSignMinor.setText(R.string.mainpage_sign_minor);
        }
    }

    private void initAppointmentDriving() {
        // Only students whose isStuSubCoa is "1" see the appointment tile; everyone else has it
        // removed. The base edition shows the same closed placeholder as initSign with taps turned
        // off. The advanced edition turns taps on and sets the appointment texts.
        if ("1".equals(StudentAPP.getStudent().isStuSubCoa)) {
            if (appIsBaseVersionType()) {// 基础版
                llMainAppointment.setClickable(false);

                ivMainAppointment.setImageResource(R.drawable.ic_main_function_close);
                tvMainAppointmentTitle.setText(R.string.mainpage_hopeful_function);
                tvMainAppointmentMinor.setText(R.string.mainpage_more_function);

                tvMainAppointmentTitle.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.third_text_color));
                tvMainAppointmentMinor.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.third_text_color));
            } else {//高级版
                llMainAppointment.setClickable(true);
                tvMainAppointmentTitle.setText(R.string.mainpage_appointment_driving);
                tvMainAppointmentMinor.setText(R.string.mainpage_driving_sign_minor);
            }
        } else {
            llMainAppointment.setVisibility(View.GONE);
        }

    }

    @NonNull
    private ArrayList<String> getImageUrlList() {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (StudentAPP.bannerInfos != null) {
            for (BannerInfo bannerInfo : StudentAPP.bannerInfos) {
                imageUrls.add(bannerInfo.getImgUrl());
            }
        }
        return imageUrls;
    }

    /**
     * Posts the check-in request with a loading dialog shown. The result decides which screen
     * opens; a request error opens SimpleTipsActivity.
     */
    private void loadStuCheckInfoBean() {
        final StuCheckInfoRequest request = new StuCheckInfoRequest(this);
        request.setLoadingDialog(true);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuCheckInfoRespond>() {
            @Override
            public void onReceiveSuccess(StuCheckInfoRespond result) {
                // Without checkInfo there is nothing to pass on, so the tips screen opens, just as
                // it does on a request error.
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
                    // signStatus is carried over as status, and that value picks the screen below.
                    bookingCoachBean.status = result.checkInfo.signStatus;
                    bookingCoachBean.bookNote = result.checkInfo.bookNote;
                    bookingCoachBean.subjectName = result.checkInfo.subjectName;

                    // Status "0" opens the waiting-or-cancel screen with 0, and status "1" opens
                    // it with 2. Any other value, including null, opens the sign-in screen with
                    // the raw checkInfo.
                    if ("0".equals(bookingCoachBean.status)) {
                        TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(getActivity(), 0,
                            bookingCoachBean);
                    } else if ("1".equals(bookingCoachBean.status)) {
                        TrainCarNavigationManager.startDrivingWaitingOrCancelActivity(getActivity(), 2,
                            bookingCoachBean);
                    } else {
                        TrainCarNavigationManager.startDrivingSignInActivity(getActivity(), result.checkInfo);
                    }
                } else {
                    startActivity(SimpleTipsActivity.class);
                }
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                startActivity(SimpleTipsActivity.class);
            }
        });
        request.post();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls made before the views are bound.
        if (convenientBanner != null) {
            //开始自动翻页
            convenientBanner.startTurning(5000);
        }
        ((FrameLayout) ((MainActivity) getActivity()).findViewById(R.id.fl_right_btn))
            .setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    /**
     * Stops the banner turning while the page is not visible, paired with the restart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) { // 停止自动翻页
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bound by the injector to the school info, appointment and sign tiles. Booking runs in steps:
     * getServerCurrentTime checks the hour, startAppointmentDriving checks the booking status, and
     * only then does BookingCoachActivity open.
     */
    @OnClick({R.id.ll_main_school_info, R.id.ll_main_appointment, R.id.ll_main_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_school_info: // 驾校动态
                startActivity(SchoolInfoActivity.class);
                break;
            case R.id.ll_main_appointment:// 预约陪驾
                // Taps that FastClick reports as too fast are ignored, so repeated taps do not
                // start several time requests.
                if (!FastClick.isFastClick(getActivity())) {
                    getServerCurrentTime();
                }
                break;
            case R.id.ll_main_sign: // 陪驾签到
                loadStuCheckInfoBean();
                break;
            default:
                break;
        }


    }

    /**
     * The tile is disabled while the request is pending so further taps are ignored. Both the
     * success and the error listener enable it again.
     */
    public void startAppointmentDriving() {
        llMainAppointment.setEnabled(false);
        BookingCoachesInfoRequest request = new BookingCoachesInfoRequest(getBaseActivity());
        request.setParams(StudentAPP.getStudent().id);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingCoachesBean>() {

            @Override
            public void onReceiveSuccess(BookingCoachesBean result) {
                llMainAppointment.setEnabled(true);
                if (result != null) {
                    int bookStatus = result.bookStatus;
                    String currentSubject = StudentAPP.getStudent().getCurrentSubject();

                    // Booking opens when bookStatus is 1 and either stageOpenType is 1, whatever
                    // the subject, or openBookSubject lists the current subject. Example: "2,3"
                    // splits into [2, 3], so current subject "3" opens booking and "1" shows the
                    // unopened toast. Entries are compared exactly, so a space after a comma
                    // prevents a match.
                    if (bookStatus == 1 && result.stageOpenType == 1) {
                        startActivity(BookingCoachActivity.class);
                    } else if (bookStatus == 1 && Arrays.asList(result.openBookSubject.split(","))
                        .contains(currentSubject)) {
                        startActivity(BookingCoachActivity.class);
                    } else {
                        ToastUtil.showShort(getString(R.string.mainpage_unopen_appointment));
                    }
                } else {
                    // A null result shows the same error toast as a failed request.
                    ToastUtil.showShort(getString(R.string.booking_get_coach_info_error));
                }
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                llMainAppointment.setEnabled(true);
                ToastUtil.showShort(getString(R.string.booking_get_coach_info_error));
            }
        });
        request.post();
    }

    private void hideSubject1View() {
        llMainSubject1.setVisibility(View.GONE);
        ivMainSubject1RedPoint.setVisibility(View.GONE);
    }

    private void hideCivilizedView() {
        llMainCivilized.setVisibility(View.GONE);
        ivMainCivilizedRedPoint.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        //轮播图的点击事件
        Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        BannerInfo bannerInfo = StudentAPP.bannerInfos.get(position);
        if (bannerInfo != null) {
            bundle.putString("isShare", "1");
            bundle.putParcelable("bannerInfo", bannerInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On later banner pages the sliding menu drops to margin touch mode, so a horizontal drag
        // over the banner turns pages instead of opening the menu.
        switch (position) {
            case 0://滑动到第一个的时候菜单界面可以出现
                ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                break;
            default:
                ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
                break;
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; no handling is needed for state changes or
     * selections.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * 获取服务器当前时间
     */
    public void getServerCurrentTime() {
        Student student = StudentAPP.getStudent();
        // A student flagged with an unqualified exam record gets a dialog that has only a confirm
        // button. No request is made in that case.
        if (student != null && "1".equals(student.isUnqualifiedRecord)) {
            final SimpleDialog simpleDialog = SimpleDialog.create(getActivity());
            simpleDialog.setTitle(getString(com.pelnoren.lib.R.string.suggest_hint));
            simpleDialog.setContent1("您有不合格的考试记录，");
            simpleDialog.setContent2("暂时不能预约。");
            simpleDialog.hideCancelBtn();
            simpleDialog.setConfirmText(getString(R.string.driving_confirm));

            simpleDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                @Override
                public void onRightBtnClick() {
                    simpleDialog.dismiss();
                }

            });
            simpleDialog.show();
        } else {
            // Otherwise the server's clock, not the device's, decides whether booking is open. No
            // loading dialog is shown, and an error shows the server's message as a toast.
            final SimpleRequest<ServerCurrentTimeBean> request = new SimpleRequest<>(this);
            AjaxParams params = new AjaxParams();
            params.put("accessToken", StudentAPP.getStudent().accessToken);
            request.setParams(params);
            request.setLoadingDialog(false);
            request.setClz(ServerCurrentTimeBean.class);
            request.setUrl(UrlUtil.getInterfaceUrl("serverCurrentTime.htm"));
            request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<ServerCurrentTimeBean>() {
                @Override
                public void onReceiveSuccess(ServerCurrentTimeBean result) {
                    SimpleDateFormat sdf = null;
                    try {
                        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // dataResult must match yyyy-MM-dd HH:mm:ss. A mismatch throws
                        // ParseException, which is only printed, so the tap then has no visible
                        // effect.
                        final Date date = sdf.parse(result.dataResult);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        int webHour = calendar.get(Calendar.HOUR_OF_DAY);

                        int beginHour = StudentAPP.getStudent().getCanSubscribeTimeBegin();
                        int endHour = StudentAPP.getStudent().getCanSubscribeTimeEnd();
                        // A -1 for either bound means the hours are not set, and a toast is shown
                        // instead. Both bounds are inclusive: with begin 8 and end 20, a server
                        // time of 20:45:00 gives webHour 20 and booking proceeds, while 21:05:00
                        // gives 21 and shows the dialog.
                        if (beginHour != -1 && endHour != -1) {
                            if (webHour >= beginHour && webHour <= endHour) {
                                startAppointmentDriving();
                            } else if (webHour >= beginHour && webHour <= endHour) {
                                ToastUtil.showShort(getString(R.string.mainpage_unopen_appointment));
                            } else {
                                showOrderErrDialog(beginHour, endHour);
                            }
                        } else {
                            ToastUtil.showShort("该功能暂时未能使用，详情请联系驾校");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            request.setOnReceiveErrorListener(new SimpleRequest.SimpleReceiveErrorListener() {
                @Override
                public void onReceiveError(String code, String errMsg) {
                    ToastUtil.showShort(errMsg);
                }
            });
            request.post();
        }
    }

    private void showOrderErrDialog(int startTime, int endhour) {
        // The title, text and button are built only on the first call and reused afterwards. Hours
        // below ten are zero-padded: start 8 and end 20 give 请在08:00-20:59进行预约。, where :59 matches
        // the inclusive end hour checked in getServerCurrentTime.
        if (orderErroeDialog == null) {
            orderErroeDialog = SimpleDialog.create(getActivity());
            orderErroeDialog.setTitle("预约提示");
            orderErroeDialog.setContent1("现在不是预约时间，");
            orderErroeDialog.setContent2(
                "请在" + (startTime <= 9 ? "0" + startTime : startTime) + ":00-" + (endhour <= 9 ? "0" + endhour :
                    endhour) + ":59进行预约。");
            orderErroeDialog.hideCancelBtn();
            orderErroeDialog.setConfirmText("确定");

            orderErroeDialog.setOnClickListener(new SimpleDialog.SimpleClickListener() {
                @Override
                public void onRightBtnClick() {
                    orderErroeDialog.dismiss();
                }
            });
        }
        // The dialog is shown only when it is not already showing, so repeated out-of-window taps
        // never stack it.
        if (orderErroeDialog.isShowing()) {

        } else {
            orderErroeDialog.show();
        }
    }
}
