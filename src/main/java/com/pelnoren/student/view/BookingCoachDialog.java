/*
 * Shows a booking summary: date, time period, subject and reserved time. It has close, cancel and
 * book buttons. Callers build it with create, attach an OnDialogBtnClickListener, fill it with
 * setParams and then show it. The constructor inflates the layout and injects the views, so
 * setParams can run right after create. Each button click is passed to the listener and then
 * closes the dialog.
 */
package com.pelnoren.student.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gzjt.mdsstudent.R;

/**
 * 约教练对话框
 */

public class BookingCoachDialog extends Dialog implements View.OnClickListener {


    public static BookingCoachDialog create(Context context) {
        return new BookingCoachDialog(context);
    }

    private BookingCoachDialog(Context context) {
        // The custom dialog theme comes from the shared library's resources.
        super(context, com.lib.R.style.Custom_Dialog_Theme);
        this.context = context;
        initView();
    }

    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @InjectView(R.id.tv_dialog_close)
    ImageView tvDialogClose;
    @InjectView(R.id.tv_booking_time)
    TextView tvBookingTime;
    @InjectView(R.id.tv_booking_time_peroid)
    TextView tvBookingTimePeroid;
    @InjectView(R.id.tv_booking_subject)
    TextView tvBookingSubject;

    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * 预留时间
     */
    @InjectView(R.id.tv_preserve_time)
    TextView tvPreserveTime;


    @InjectView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @InjectView(R.id.tv_dialog_booking)
    TextView tvDialogBooking;

    private Context context;


    private OnDialogBtnClickListener onDialogBtnClickListener;


    @SuppressLint("InflateParams")
    public void initView() {
        // The layout is inflated without a parent because the dialog window becomes its parent
        // through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_student_booking_coach, null);
        this.setContentView(view);
        // Outside touches do not close the dialog, so it closes only through the three buttons.
        setCanceledOnTouchOutside(false);
        // Injection must follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.inject(this);
    }

    /**
     * onClick calls this listener without checking it, so it must be set before the dialog is
     * shown. SimpleClickListener can be passed when no action is needed.
     */
    public BookingCoachDialog setOnClickListener(OnDialogBtnClickListener clickListener) {
        this.onDialogBtnClickListener = clickListener;
        return this;
    }

    /**
     * 设置弹窗的具体数据
     */
    public BookingCoachDialog setParams(String time, String timePeroid, String subject, String preserveTime) {
        tvBookingTime.setText(time);
        tvBookingTimePeroid.setText(timePeroid);
        tvBookingSubject.setText(subject);
        tvPreserveTime.setText(preserveTime);
        // The notice line is emptied on every call, whatever it showed before.
        tvNotice.setText("");
        return this;
    }

    /**
     * The real click wiring for these three ids comes from the injector, which calls this method.
     */
    @OnClick({R.id.tv_dialog_close, R.id.tv_dialog_cancel, R.id.tv_dialog_booking})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_close:
                onDialogBtnClickListener.onClose();
                break;
            case R.id.tv_dialog_cancel:
                onDialogBtnClickListener.onLeftBtnClick();
                break;
            case R.id.tv_dialog_booking:
                onDialogBtnClickListener.onRightBtnClick();
                break;
        }
        // The dialog closes after any handled click, and only after the listener has run.
        dismiss();
    }

    /**
     * 按钮点击事件接口监听
     */
    public interface OnDialogBtnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onClose();
    }

    /**
     * 简单的按钮点击事件对象
     */
    public static class SimpleClickListener implements OnDialogBtnClickListener {

        @Override
        public void onLeftBtnClick() {

        }

        @Override
        public void onRightBtnClick() {

        }

        @Override
        public void onClose() {

        }
    }


}
