/*
 * Confirmation screen shown after a coach has been booked. Coach name and phone come from
 * BookingCoachActivity.getAppointmentCoachInfo(), the photo comes from the static
 * selectedCoachBean, and subject, time, period and the remaining booking count come from string
 * extras. The hint text is built as HTML so that two numbers show in red. Leaving through either
 * button or the back key finishes the screen and posts an EventBus event. The continue button and
 * the back key post Booking_Coach_Continue_Book, while the back button posts
 * Booking_Coach_Success_Back.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.BookingCoachesBean;
import com.lib.base.app.view.BusinessActivity;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

public class BookingCoachSuccessActivity extends BusinessActivity {
    @InjectView(R.id.iv_coach_image)
    ImageView ivCoachImage;
    @InjectView(R.id.tv_coach_name)
    TextView tvCoachName;
    @InjectView(R.id.tv_coach_phone)
    TextView tvCoachPhone;
    @InjectView(R.id.tv_subject)
    TextView tvSubject;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_time_peroid)
    TextView tvTimePeroid;
    @InjectView(R.id.tv_hint_message)
    TextView tvHintMessage;
    @InjectView(R.id.tv_continue_book)
    TextView tvContinueBook;
    @InjectView(R.id.tv_back)
    TextView tvBack;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {

        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_booking_coach_success);
        ButterKnife.inject(this);
        initView();
        initData();

    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.booking_book_success));
        // The left title view is hidden, so the screen is left only through the two buttons or the
        // back key, and each of those posts an event.
        getTitleDelegate().hideLeftView();
    }

    private void initData() {
        // Depends on static state in BookingCoachActivity; if that state is unset, the field reads
        // below throw.
        BookingCoachesBean.CoachInfosBean coachInfosBean = BookingCoachActivity.getAppointmentCoachInfo();
        String coachName = coachInfosBean.name;
        String coachPhoneNum = coachInfosBean.mobile;

        Intent intent = getIntent();
        String drivingTime = intent.getStringExtra("drivingTime");
        String drivingPeroid = intent.getStringExtra("drivingPeroid");
        String subject = intent.getStringExtra("subject");
        String canBookTimesStr = intent.getStringExtra("canBookTimes");// 剩余可预约次数
        // Throws NumberFormatException when the "canBookTimes" extra is missing or not numeric.
        int remainBookTimes = Integer.parseInt(canBookTimesStr);// 剩余可预约次数

        //教练图片
        ImageLoaderUtils.displayImage(ivCoachImage, BookingCoachActivity.selectedCoachBean.headImg);
        tvCoachName.setText(coachName);
        tvCoachPhone.setText(coachPhoneNum);
        tvSubject.setText(subject);
        tvTime.setText(drivingTime);
        tvTimePeroid.setText(drivingPeroid);
        // With a maximum of 10 and 3 remaining, the message is the can-book text + "<font
        // color='red'>10</font>" + the also-can text + "<font color='red'>3</font>" + the
        // book-time text.
        String maxBookTimes = "<font color='red'>" + String.valueOf(StudentAPP.getStudent().getMaxBookTimes()) + "</font>";
        String canBookingTime = "<font color='red'>" + String.valueOf(remainBookTimes) + "</font>";
        String message = getString(R.string.booking_can_book)
                + maxBookTimes
                + getString(R.string.booking_also_can)
                + canBookingTime
                + getString(R.string.booking_book_time);

        //给提示语中的部分文字添加颜色
        CharSequence hintMessage = Html.fromHtml(message);
        // Html.fromHtml has already turned the font tags into colored spans.
        tvHintMessage.setText(hintMessage);

        // With no bookings left, the continue button is greyed out and disabled. The back key
        // still posts the continue event.
        if (remainBookTimes == 0) {
            tvContinueBook.setTextColor(getResources().getColor(com.pelnoren.lib.R.color.color_l));
            tvContinueBook.setBackground(this.getResources().getDrawable(com.pelnoren.lib.R.drawable.btn_e_bg_selector));
            tvContinueBook.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_continue_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_book:// 继续预约

                // finish only schedules closing the screen, so the event below is still posted.
                finish();
                EventInfo eventInfo = new EventInfo(EventType.Booking_Coach_Continue_Book, null);
                EventBus.getDefault().post(eventInfo);
                break;
            case R.id.tv_back:

                finish();

                EventInfo eventInfos = new EventInfo(EventType.Booking_Coach_Success_Back, null);
                EventBus.getDefault().post(eventInfos);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts once per press of a held key. Returning true consumes the key,
        // so super does not finish the screen a second time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 监控/拦截/屏蔽返回键
            finish();
            EventInfo eventInfo = new EventInfo(EventType.Booking_Coach_Continue_Book, null);
            EventBus.getDefault().post(eventInfo);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
