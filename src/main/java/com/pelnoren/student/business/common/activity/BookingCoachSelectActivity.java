/*
 * Shows the coaches of one class. The header texts come from the parcelable extra
 * "bookingCoachesBean", and the list rows come from the static BookingCoachActivity.coachesArray
 * through BookingCoachSelectAdapter. onSubCreated sets the layout and injects the views before
 * initView and initData, because both of those write to the injected views.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.student.adapter.BookingCoachSelectAdapter;
import com.pelnoren.student.business.common.model.BookingCoachesBean;
import com.lib.base.app.view.BusinessActivity;

public class BookingCoachSelectActivity extends BusinessActivity {

    @InjectView(R.id.lv_select_coach_select_list)
    ListView lvSelectCoachSelectList;
    @InjectView(com.pelnoren.lib.R.id.tv_course)
    TextView tvCourse;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.tv_coach_num)
    TextView tvCoachNum;

    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_booking_coach_select);
        ButterKnife.inject(this);
        initView();
        initData();

    }

    private void initData() {

        BookingCoachSelectAdapter bookingCoachSelectAdapter = new BookingCoachSelectAdapter(this);

        // The data is read from a static field of BookingCoachActivity, so that field must be
        // filled before this screen opens.
        bookingCoachSelectAdapter.setDatas(BookingCoachActivity.coachesArray);

        lvSelectCoachSelectList.setAdapter(bookingCoachSelectAdapter);

    }

    private void initView() {
        getTitleDelegate().setTitle(getString(R.string.booking_select_coach));

        Intent intentMain = getIntent();
        // There is no null check here: a missing extra throws a NullPointerException on the next
        // line.
        BookingCoachesBean bookingCoachesBean = intentMain.getParcelableExtra("bookingCoachesBean");
        tvCourse.setText(getString(R.string.booking_current_class) + bookingCoachesBean.className);
        tvClass.setText(bookingCoachesBean.subClassName);
        // Three strings are joined around the count, for example total text + "4" + coach text
        // when coachNum is 4.
        tvCoachNum.setText(getString(R.string.booking_total) + String.valueOf(bookingCoachesBean.coachNum) + getString(R.string.booking_num_coach));
    }
}
