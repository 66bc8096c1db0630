/*
 * Loads one month of booking information for the student, using the coach, subject and month
 * selected in the hosting BookingCoachActivity, and lists it with one row per day. requestData
 * runs once the view is created. On success it stores the result in bookingDatas and posts a
 * loading_Booking_Coach_Month event, and onEventMainThread answers that event by building the list
 * in initBookingListView. On error it shows a toast and calls finish(). Tapping a bookable row
 * turns the row position into a date, writes it back to the activity and asks the activity to show
 * the detail fragment.
 */
package com.pelnoren.student.business.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.adapter.BookingCoachListAdapter;
import com.pelnoren.student.business.common.activity.BookingCoachActivity;
import com.pelnoren.student.business.common.model.BookingCoachListInfo;
import com.pelnoren.student.business.common.request.BookingCoachListRequest;
import com.lib.base.app.DLog;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.joda.time.LocalDate;

public class BookingCoachListFragment extends BusinessFragment {

    private static final String TAG = "BookingCoachListFragment";

    @InjectView(R.id.lv_booking_info)
    ListView lvBookingInfo;
    /**
     * Host activity, cast in onCreateView. It is read for the request parameters and written with
     * the tapped date, so this fragment only works inside BookingCoachActivity.
     */
    private BookingCoachActivity mContent;
    /**
     * Replaced by the server list on each successful build; the row click handler indexes this
     * list by position.
     */
    private ArrayList<BookingCoachListInfo.StuBookingListBean> listDatas = new ArrayList<>();
    /**
     * Null until a request succeeds; initBookingListView treats null as a failed load.
     */
    private BookingCoachListInfo bookingDatas;
    private static final int BOOK_OUT_DATE = 0X01;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout_* attributes of the root element are not applied.
        View view = inflater.inflate(R.layout.activity_booking_coach_list,null);
        ButterKnife.inject(this, view);
        // Throws ClassCastException if the hosting activity is not a BookingCoachActivity.
        mContent = (BookingCoachActivity)getActivity();

        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);
        // The request is sent once per view creation, after the base class has done its setup.
        requestData();
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * The event carries no data: the list is built from bookingDatas, which the success callback
     * sets just before posting. Running on the main thread lets the ListView be touched here.
     */
    public void onEventMainThread(EventInfo eventInfo) {
        if(eventInfo.type == EventType.loading_Booking_Coach_Month){
            initBookingListView();
        }
    }

    private void requestData() {
        // Captured for the elapsed-time log line in the success callback.
        final long startTime = System.currentTimeMillis();
        BookingCoachListRequest request = new BookingCoachListRequest(mContent);
        request.setLoadingDialog(true);
        //参数  学生id、教练 id、年份、月份、科目
        String stuId = StudentAPP.getStudent().id;
        String subject = String.valueOf(mContent.selectedSubject);
        // The coach id is a static field of the activity class, not of the mContent instance.
        String coachId = String.valueOf(BookingCoachActivity.selectedCoachId);
        String year = String.valueOf(mContent.selectedDate.getYear());

        // Joda months run from 1 to 12 and are sent unpadded; March gives "3", not "03".
        String month = String.valueOf(mContent.selectedDate.getMonthOfYear());
        request.setParams(stuId, coachId, year, month,subject);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BookingCoachListInfo>() {
            @Override
            public void onReceiveSuccess(BookingCoachListInfo result) {
                DLog.i("zcl","请求教练列表时间 : " + (System.currentTimeMillis()-startTime));
                bookingDatas = result;
                // The list is not built here directly. It is built through the posted event, so
                // the view work runs on the main thread.
                EventBus.getDefault().post(new EventInfo(EventType.loading_Booking_Coach_Month, null));
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String errorNo, String errorMsg) {
                // No list is built on failure; the user sees the booking_date_error toast, then
                // finish() is called.
                ToastUtil.showShort(getString(R.string.booking_date_error));
                finish();
            }
        });
        request.post();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initBookingListView() {
        // Example: a response of 30 days is shown, while 31 or more, like a null result, only
        // shows the error toast and leaves any earlier list in place.
        if(bookingDatas == null || bookingDatas.getStuBookingList().size()>=31){//请求失败或者返回的约课数据达到31天及以上
            ToastUtil.showLong(getString(R.string.booking_date_error));
            return;
        }

        listDatas = (ArrayList<BookingCoachListInfo.StuBookingListBean>) bookingDatas.getStuBookingList();
        // A fresh adapter is created on each build, so repeated events replace the list rather
        // than add to it.
        final BookingCoachListAdapter adapter = new BookingCoachListAdapter(getBaseActivity());
        adapter.setDatas(listDatas);
        lvBookingInfo.setAdapter(adapter);
        lvBookingInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookingCoachListInfo.StuBookingListBean listBean = listDatas.get(position);
                if(checkBookStatus(listBean)){
                    // The tapped date is derived from the first row's date plus the row position,
                    // so rows must be consecutive days from row 0. Example: first row on day 30 of
                    // a 30-day month, position 2 gives day 2 of the next month. Non-numeric fields
                    // throw NumberFormatException.
                    int sYear = Integer.parseInt(listDatas.get(0).year);
                    int sMoth = Integer.parseInt(listDatas.get(0).month);
                    int sDay = Integer.parseInt(listDatas.get(0).day);
                    LocalDate selectedDate = new LocalDate(sYear,sMoth,sDay);
                    // Written before showBookingCoachDetailFragment is called, so the activity
                    // holds the new date when it switches view.
                    mContent.selectedDate = selectedDate.plusDays(position);
                    mContent.showBookingCoachDetailFragment();
                }
            }
        });
    }

    /**
     * 检查当前日期约课状态
     */
    private boolean checkBookStatus(BookingCoachListInfo.StuBookingListBean listBean) {
        boolean canBook = false;
        ArrayList<Integer> fullData = new ArrayList<>();
        fullData.add(3);
        fullData.add(1);

        // Order matters: all three slots at 1 would also pass the second test, so this case must
        // come first to get the booking_not_open message.
        if(listBean.morning==1 && listBean.noon==1 && listBean.night==1){
            ToastUtil.showLong(mContent.getString(R.string.booking_not_open));
        }else if(fullData.contains(listBean.morning) && fullData.contains(listBean.noon) && fullData.contains(listBean.night)){
            ToastUtil.showLong(mContent.getString(R.string.booking_full_error));
        }else {
            canBook = true;
        }
        // True only when neither toast was shown.
        return canBook;
    }

}
