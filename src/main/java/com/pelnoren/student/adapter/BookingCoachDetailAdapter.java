/*
 * Drives a list of one coach's bookable hours for a day, grouped under morning, noon and evening
 * header rows, and tracks the student's pick of consecutive hours. setDatas stores the given list,
 * counts hours per period and inserts three header beans with negative bookTime values, which
 * getItemViewType uses to choose header or hour layouts. getView binds each row through the shared
 * holder fields that initViewHolder fills. Each hour row's status icon gets a click listener that
 * applies the booking rules, edits the sorted selectedBookingTimeArray, and redraws that row and
 * the bottom bar views passed into the constructor. updateDetailView marks the picked hours as
 * booked and clears the pick.
 */
package com.pelnoren.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.BookingCoachDetailInfo;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * 教练的具体的可预约的时间段适配器
 */

public class BookingCoachDetailAdapter extends BaseAdapter {
    
    private static final String TAG = BookingCoachDetailAdapter.class.getSimpleName();
    /**
     * Status codes read from bookStatus; 1 and 3 both make a row unselectable and draw it as full.
     */
    private static int FULL_CLASS = 1;// 预约已满
    private static int SOMEBODY_BOOKING = 2;// 有人预约
    private static int FULLBODY_BOODING = 3;// 全部被预约
    private static int NOBODY_BOOKING = 4;// 无人预约
    
    /**
     * Holds the hour beans plus the three header beans that handleBookingDatas inserts; setDatas
     * replaces it with the caller's own list.
     */
    private List<BookingCoachDetailInfo.BookingListBean> listDatas = new ArrayList<BookingCoachDetailInfo.BookingListBean>();
    /**
     * Every bookTime seen by calculateTimes, used by isHaveTimeInterval to test whether the next
     * hour is offered.
     */
    private ArrayList<Integer> bookingTimeArray = new ArrayList<Integer>();// 预约的时间
    /**
     * Hours the student has picked, sorted after each click so the first and last entries are the
     * start and end of the range.
     */
    public ArrayList<Integer> selectedBookingTimeArray = new ArrayList<Integer>();// 选中的预约的时间
    /**
     * Counts of hours in 0-11, 12-17 and 18-23. handleBookingDatas uses them as insertion indexes,
     * and setBookingTitle shows the closed label when one is zero.
     */
    private int morningCount = 0;// 上午可预约的时间段数目
    private int noonCount = 0;// 中午可预约的时间段数目
    private int nightCount = 0;// 晚上可预约的时间段数目
    
    /**
     * Per-period hour lists, read with Collections.max in isHaveTimeInterval to find each period's
     * last hour.
     */
    private ArrayList<Integer> moringTimeArray = new ArrayList<Integer>();//上午开放的时间
    private ArrayList<Integer> noonTimeArray = new ArrayList<Integer>();//中午开放的时间
    private ArrayList<Integer> nightTimeArray = new ArrayList<Integer>();//晚上开放的时间
    
    /**
     * Set from the first picked hour through getTimeType, and later picks are compared against it.
     * It is not cleared when the pick empties, but the next first pick overwrites it.
     */
    public int timeType = 0;// 选择时间的类型:1表示上午,2表示中午，3表示晚上,0表示一开始并未开始选择
    private Context mContext;
    private int subject;// 科目类型:科目二还是科目三
    public String subjectStr;
    
    /**
     * Views owned by the hosting screen; updateBottomView recolors them and shows the picked
     * range.
     */
    private TextView tvSelectedText;
    private TextView tvSelectedTime;// 选中的时间段
    private RelativeLayout rlSelected;// 底部选中背景
    private ImageView ivBooking;// 底部预约
    
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_TIME = 1;
    private static final int TYPE_MAX_COUNT = TYPE_TIME + 1;
    
    private BookingCoachDetailInfo bookCoachInfo;// 教练的给的数据信息
    /**
     * These point at the holder of the row currently being bound. initViewHolder sets them, and
     * setBookingTitle and settimeViewHolderData read them, so they are only meaningful during one
     * getView call.
     */
    private TitleViewHolder titleViewHolder = null;
    private TimeViewHolder timeViewHolder = null;
    
    public BookingCoachDetailAdapter(Context context, int subject, TextView tvSelectedText, TextView tvSelectedTime,
            RelativeLayout rlSelected, ImageView ivBooking) {
        this.mContext = context;
        this.subject = subject;
        this.tvSelectedText = tvSelectedText;
        this.tvSelectedTime = tvSelectedTime;
        this.rlSelected = rlSelected;
        this.ivBooking = ivBooking;
        // Built once from the subject code and shown on every header row that has hours.
        subjectStr = StrUtil.getStringSubject(String.valueOf(this.subject));
    }
    
    /**
     * Takes the list itself, not a copy, and inserts three header beans into it, so the caller's
     * list grows by three. Hours are expected in ascending order, since headers are placed by
     * count rather than by searching.
     */
    public void setDatas(List<BookingCoachDetailInfo.BookingListBean> listDatas) {
        this.listDatas = listDatas;
        handleBookingDatas();
    }
    
    public void setBookCoachInfo(BookingCoachDetailInfo bookCoachInfo) {
        this.bookCoachInfo = bookCoachInfo;
    }
    
    @Override
    public int getCount() {
        return listDatas.size();
    }
    
    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * No row acts as a clickable list item; picking happens only through each hour row's status
     * icon listener.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * A period with no hours swaps the subject text for the no-subject string and shows the closed
     * label; otherwise the label is hidden.
     */
    private void setBookingTitle(int imgRes, String timePeroidStr,String subjectStr,int timePeroidCount) {
        titleViewHolder.m_iv_icon_time.setImageResource(imgRes);
        titleViewHolder.m_tv_time_peroid.setText(timePeroidStr);
        titleViewHolder.m_tv_subject.setText(subjectStr);
        if (timePeroidCount == 0) {
            titleViewHolder.m_tv_subject.setText(R.string.booking_detail_adapter_no_subject);
            titleViewHolder.m_tv_booking_close.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.m_tv_booking_close.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // Must run before any binding, because it sets the holder field that the code below and
        // the helper methods write to.
        View view = initViewHolder(itemViewType, convertView, parent);
        BookingCoachDetailInfo.BookingListBean listBean = listDatas.get(position);
        final int bookTime = listBean.bookTime; //预约时间
        final int bookedPersonNum = listBean.bookedPerson; //已预约的人数
        final int bookStatus = listBean.bookStatus;
        switch (itemViewType) {
            case TYPE_TITLE:
                // Header rows are told apart by the negative bookTime that handleBookingDatas gave
                // them.
                if (bookTime == -1) {// 上午
                    setBookingTitle(R.drawable.booking_morning, mContext.getString(R.string.booking_detail_adapter_morning), subjectStr, morningCount);
                } else if (bookTime == -2) {// 中午
                    setBookingTitle(R.drawable.booking_noon, mContext.getString(R.string.booking_detail_adapter_noon), subjectStr, noonCount);
                } else if (bookTime == -3) {// 晚上
                    setBookingTitle(R.drawable.booking_night, mContext.getString(R.string.booking_detail_adapter_night), subjectStr, nightCount);
                }
                break;
            case TYPE_TIME:
                // Local copies are captured so the listener keeps this row's holder and bean after
                // the shared field moves on to another row.
                final TimeViewHolder finalTimeViewHolder = timeViewHolder;
                final BookingCoachDetailInfo.BookingListBean finalListBean = listBean;
                timeViewHolder.m_iv_booking_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: full rows, hours already booked, then deselect or
                        // select rules.
                        if (bookStatus == FULLBODY_BOODING || bookStatus == FULL_CLASS) {
                            ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_peroid_full));
                            return;
                        }
                        
                        if (finalListBean.hasBooked == 1) {// 已经预约成功，不可操作
                            ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_book_full));
                            return;
                        }
                        int size = selectedBookingTimeArray.size();
                        if (selectedBookingTimeArray.contains(bookTime)) {//	取消预约
                            // Deselecting is refused when both neighbours are picked, so the pick
                            // stays one unbroken run. With 9, 10 and 11 picked, tapping 10 is
                            // refused while 9 or 11 can be removed.
                            if (size >= 3 && (selectedBookingTimeArray.contains((bookTime - 1))) && (selectedBookingTimeArray.contains((bookTime + 1)))) {// 已经选中了三个,1个只能从两端取消选择
                                ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_uncancel_mid));
                                return;
                            }
                            finalTimeViewHolder.m_ll_detail_time_item.setBackgroundColor(mContext.getResources().getColor(com.lib.R.color.transparent));
                            delTimeFromSelectedTimeArray(bookTime);
                        } else {//没有选中,选中
                            // bookCoachInfo must be set through setBookCoachInfo before an
                            // unpicked hour is tapped.
                            if (bookCoachInfo.remainBookTimes <= 0) { //先判断是不是有多余课程可以选择，如果没有，不执行下一步
                                ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_no_book_time));
                                return;
                            }

                            // bookTimeLength is a string, and a non-numeric value makes parseInt
                            // throw NumberFormatException. With a length of 2 and hours 9 and 10
                            // picked, a third hour is refused.
                            int maxTimeLength = Integer.parseInt(bookCoachInfo.bookTimeLength);	//预约多长时常
                            if (size >= maxTimeLength) {
                                ToastUtil.showLong("选择的时间段不能超过" + maxTimeLength + "个");
                                return;
                            }
                            if (size == 0) {//第一次，直接加入到数组即可
                                finalTimeViewHolder.m_ll_detail_time_item.setBackgroundColor(mContext.getResources().getColor(R.color.booking_time_item_selected_bg));
                                selectedBookingTimeArray.add(bookTime);
                                timeType = getTimeType(bookTime);
                            } else {
                                //是否是同一个时段内选择的
                                if (timeType != getTimeType(bookTime) && "0".equals(StudentAPP.getStudent().isAllowSubOverTime)) {// 不同的
                                    ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_time_must_continuous));
                                    return;
                                }
                                //是否选择的是连续时间段
                                if (!selectedBookingTimeArray.contains((bookTime - 1)) && !selectedBookingTimeArray.contains((bookTime + 1))) {
                                    ToastUtil.showLong(mContext.getString(R.string.booking_detail_adapter_time_must_continuous));
                                    return;
                                }
                                finalTimeViewHolder.m_ll_detail_time_item.setBackgroundColor(mContext.getResources().getColor(R.color.booking_time_item_selected_bg));
                                selectedBookingTimeArray.add(bookTime);
                            }
                        }
                        // Sorting keeps the first and last entries as the range ends that
                        // getBookingCoachTimeStr reads.
                        Collections.sort(selectedBookingTimeArray);// 排序
                        updateBookingStatus(finalTimeViewHolder, finalListBean);
                        updateBottomView();
                    }
                });
                // Binding order matters: setView sets the status icon first, and
                // updateBookingStatus runs last so the selection and booked state override it.
                String bookTimePeroid = getTimePeroidStr(bookTime);
                timeViewHolder.m_tv_time.setText(bookTimePeroid);
                setView(timeViewHolder, bookStatus, bookedPersonNum);
                ifHaveTimeInterval(timeViewHolder, bookTime);
                updateBookingStatus(finalTimeViewHolder, finalListBean);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Fills the booked-person text and colors from bookStatus, writing through the shared
     * timeViewHolder field via settimeViewHolderData.
     */
    private void setView(TimeViewHolder timeViewHolder, int bookStatus, int bookedPersonNum) {
        timeViewHolder.m_tv_booking_person_num.setText("可预约,当前预约的人数:" + bookedPersonNum);
        timeViewHolder.m_iv_booking_status.setVisibility(View.VISIBLE);
        timeViewHolder.m_iv_booking_status.setEnabled(true);
        if (bookStatus == SOMEBODY_BOOKING) {//有人预约
            settimeViewHolderData(R.color.booking_somebody_text_color, R.color.booking_somebody_text_color, R.drawable.booing_coach_somebody_book);
        } else if (bookStatus == FULLBODY_BOODING || bookStatus == FULL_CLASS) {//全部被预约
            timeViewHolder.m_tv_booking_person_num.setText(R.string.booking_detail_adapter_full);
            settimeViewHolderData(R.color.booking_fullbody_text_color, R.color.booking_fullbody_text_color, R.drawable.booking_coach_fullbody_book);
            // Full rows also get a fixed text in place of the person count.
            timeViewHolder.m_iv_booking_status.setEnabled(false);
        } else if (bookStatus == NOBODY_BOOKING) {
            settimeViewHolderData(R.color.booking_nobody_text_color, R.color.booking_nobody_text_color, R.drawable.booking_coach_nobody_book);
        }
    }

    /**
     * Writes to the shared timeViewHolder field, not to a holder passed in, so it must run while
     * that field belongs to the row being bound.
     */
    private void settimeViewHolderData(int timeColor, int personNumColor, int bookStatusResId) {
        timeViewHolder.m_tv_time.setTextColor(mContext.getResources().getColor(timeColor));
        timeViewHolder.m_tv_booking_person_num.setTextColor(mContext.getResources().getColor(personNumColor));
        timeViewHolder.m_iv_booking_status.setImageResource(bookStatusResId);
    }
    
    /**
     * Inflates a layout and caches its holder in the tag when there is no recycled view; otherwise
     * reads the holder back from the tag. Since getViewTypeCount reports two types, a recycled
     * view always matches the requested type, so the casts hold.
     */
    private View initViewHolder(int itemViewType, View convertView, ViewGroup parent) {
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_TITLE:
                    titleViewHolder = new TitleViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.booking_coach_detail_title_item, parent, false);
                    titleViewHolder.m_iv_icon_time = (ImageView) convertView.findViewById(R.id.iv_icon_time);
                    titleViewHolder.m_tv_time_peroid = (TextView) convertView.findViewById(R.id.tv_time_peroid);
                    titleViewHolder.m_tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
                    titleViewHolder.m_tv_booking_close = (TextView) convertView.findViewById(R.id.tv_booking_close);
                    convertView.setTag(titleViewHolder);
                    break;
                case TYPE_TIME:
                    timeViewHolder = new TimeViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.booking_coach_detail_time_item, parent, false);
                    timeViewHolder.m_ll_detail_time_item = (LinearLayout) convertView.findViewById(R.id.ll_detail_time_item);
                    timeViewHolder.m_tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    timeViewHolder.m_tv_booking_person_num = (TextView) convertView.findViewById(R.id.tv_booking_person_num);
                    timeViewHolder.m_iv_booking_status = (ImageView) convertView.findViewById(R.id.iv_booking_status);
                    timeViewHolder.m_view_gray_item = convertView.findViewById(R.id.view_gray_item);
                    convertView.setTag(timeViewHolder);
                    break;
            }   
        } else {
            switch (itemViewType) {
                case TYPE_TITLE:
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_TIME:
                    timeViewHolder = (TimeViewHolder) convertView.getTag();
                    break;
            }
        }
        return convertView;
    }

    /**
     * Anything outside 0-17 falls into type 3, including negative values and hours of 24 or more.
     */
    private int getTimeType(int bookTime) {
        if (bookTime >= 0 && (bookTime) < 12) { //上午
            return 1;
        } else if (bookTime >= 12 && (bookTime) < 18) { //中午
            return 2;
        } else { //晚上
            return 3;
        }
    }

    /**
     * Redraws one hour row from the current pick: picked rows get the selected background and a
     * select icon, and unpicked rows get a transparent background and a status icon.
     */
    private void updateBookingStatus(TimeViewHolder finalTimeViewHolder, BookingCoachDetailInfo.BookingListBean finalListBean) {
        int bookTime = finalListBean.bookTime; //预约时间
        int bookedPersonNum = finalListBean.bookedPerson; //已预约的人数
        int bookStatus = finalListBean.bookStatus;
        if (selectedBookingTimeArray.contains(bookTime)) {//	选中了
            finalTimeViewHolder.m_ll_detail_time_item.setBackgroundColor(mContext.getResources().getColor(R.color.booking_time_item_selected_bg));//设置选中的背景
            if (bookStatus == NOBODY_BOOKING) {//无人预约
                finalTimeViewHolder.m_iv_booking_status.setImageResource(R.drawable.booking_coach_nobody_select);
            } else {//有人预约
                finalTimeViewHolder.m_iv_booking_status.setImageResource(R.drawable.booking_coach_somebody_select);
            }
        } else {//没有选中
            finalTimeViewHolder.m_ll_detail_time_item.setBackgroundColor(mContext.getResources().getColor(com.lib.R.color.transparent));
            if (bookStatus == NOBODY_BOOKING) {
                finalTimeViewHolder.m_iv_booking_status.setImageResource(R.drawable.booking_coach_nobody_book);
            } else if (bookStatus == SOMEBODY_BOOKING && bookedPersonNum != 0) {
                finalTimeViewHolder.m_iv_booking_status.setImageResource(R.drawable.booing_coach_somebody_book);
            } else {
                finalTimeViewHolder.m_iv_booking_status.setImageResource(R.drawable.booking_coach_fullbody_book);
                finalTimeViewHolder.m_iv_booking_status.setEnabled(false);
            }
        }
        // This block runs last, so hasBooked alone decides the icon's final enabled state and
        // visibility; booked hours also have their text turned gray.
        if (finalListBean.hasBooked == 1) {//已经预定成功，不可改变
            finalTimeViewHolder.m_tv_time.setTextColor(mContext.getResources().getColor(com.lib.R.color.gray));
            finalTimeViewHolder.m_tv_booking_person_num.setTextColor(mContext.getResources().getColor(com.lib.R.color.gray));
            finalTimeViewHolder.m_iv_booking_status.setEnabled(false);
            finalTimeViewHolder.m_iv_booking_status.setVisibility(View.INVISIBLE);
        } else {
            finalTimeViewHolder.m_iv_booking_status.setEnabled(true);
            finalTimeViewHolder.m_iv_booking_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the gray separator under an hour when isHaveTimeInterval finds a gap after it.
     */
    private void ifHaveTimeInterval(TimeViewHolder timeViewHolder, int bookTime) {
        if (isHaveTimeInterval(bookTime)) {
            timeViewHolder.m_view_gray_item.setVisibility(View.VISIBLE);
        } else {
            timeViewHolder.m_view_gray_item.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty pick switches the bar to its selected backgrounds and shows the range text; an
     * empty pick restores the defaults and hides the range.
     */
    private void updateBottomView() {
        if (!selectedBookingTimeArray.isEmpty()) {//	不为空
            //底部选中的背景
            rlSelected.setBackgroundResource(R.drawable.booking_coach_selected_bg);
            ivBooking.setBackgroundResource(R.drawable.booking_coach_selected_book);

            String bookTimeStr = getBookingCoachTimeStr();
            tvSelectedTime.setVisibility(View.VISIBLE);
            tvSelectedTime.setText(bookTimeStr);
            tvSelectedTime.setTextColor(mContext.getResources().getColor(com.lib.R.color.white));
            tvSelectedText.setTextColor(mContext.getResources().getColor(com.lib.R.color.orange));
        } else {
            //底部选中的背景
            rlSelected.setBackgroundResource(R.drawable.booking_coach_default_bg);
            tvSelectedTime.setVisibility(View.GONE);
            tvSelectedText.setTextColor(mContext.getResources().getColor(com.fenrarex.R.color.black));

            ivBooking.setBackgroundResource(R.drawable.booking_coach_default_book);
        }
    }
    
    
    @Override
    public int getItemViewType(int position) {
        // Header beans carry negative bookTime values, so anything 0 or above is an hour row.
        BookingCoachDetailInfo.BookingListBean bookingListBean = listDatas.get(position);
        if (bookingListBean.bookTime >= 0) {
            return TYPE_TIME;
        }
        return TYPE_TITLE;
    }
    
    @Override
    public int getViewTypeCount() {
        // Two types let the list keep separate recycle pools for header and hour layouts.
        return TYPE_MAX_COUNT;
    }
    
    /**
     * Headers are inserted after counting, with indexes shifted by earlier inserts. With morning
     * hours 8, 9, 10 and noon hours 13, 14, the morning header goes to 0, the hours fill 1-3, the
     * noon header goes to 3+1=4, and the night header goes to 3+2+2=7.
     */
    private void handleBookingDatas() {
        calculateTimes();// 时间的计算
        BookingCoachDetailInfo.BookingListBean morning = new BookingCoachDetailInfo.BookingListBean();
        morning.bookTime = -1;
        morning.bookedPerson = 0;
        listDatas.add(0, morning);
        BookingCoachDetailInfo.BookingListBean noon = new BookingCoachDetailInfo.BookingListBean();
        noon.bookTime = -2;
        listDatas.add(morningCount + 1, noon);
        BookingCoachDetailInfo.BookingListBean night = new BookingCoachDetailInfo.BookingListBean();
        night.bookTime = -3;
        listDatas.add(morningCount + 2 + noonCount, night);
    }
    
    /**
     * 计算出早中晚的分别的个数
     */
    private void calculateTimes() {
        // Hours outside 0-23 still enter bookingTimeArray but count toward no period. The counters
        // and lists add to whatever values they already hold.
        if (listDatas != null) {
            for (BookingCoachDetailInfo.BookingListBean bookingCoachInfo : listDatas) {
                int time = bookingCoachInfo.bookTime;
                bookingTimeArray.add(time);
                if (time >= 0 && time < 12) { //上午
                    morningCount++;
                    moringTimeArray.add(time);
                } else if (time >= 12 && time < 18) { //中午
                    noonCount++;
                    noonTimeArray.add(time);
                } else if (time >= 18 && time < 24) { //晚上
                    nightCount++;
                    nightTimeArray.add(time);
                }
            }
        }
    }
    
    /**
     * 根据预约时间获取时间段名称
     */
    private String getTimePeroidStr(int time) {
        return getBookingTimePeroidStr(time, time);
    }

    /**
     * 根据预约的起止时间
     */
    public String getBookingTimePeroidStr(int startTime, int endTime) {
        // The end hour is shown one past endTime, wrapping at 24: (9, 10) gives "9:00 - 11:00",
        // and 23 gives "23:00 - 0:00".
        return startTime + ":00 - " + ((endTime + 1) % 24) + ":00";
    }

    /**
     * 底部选择的课程时间字符串
     */
    private String getBookingCoachTimeStr() {
        // Needs a non-empty, sorted pick. The branches for two and for three or more both take the
        // last entry, so the end is always the highest hour: 9, 10, 11 gives "9:00 - 12:00".
        int selectedTimeSize = selectedBookingTimeArray.size();
        int startTime = selectedBookingTimeArray.get(0);
        int endTime = 0;
        //根据不同情况，获取预约课程的时间段
        if (selectedTimeSize == 1) { //选择1个小时
            endTime = startTime;
        } else if (selectedTimeSize == 2) { //选择2个小时
            endTime = selectedBookingTimeArray.get(1);
        } else if (selectedTimeSize >= 3) { //选择3个或更多小时
            endTime = selectedBookingTimeArray.get(selectedTimeSize - 1);
        }
        return getBookingTimePeroidStr(startTime, endTime);
    }

    /**
     *  是否有时间间隔
     */
    private boolean isHaveTimeInterval(int bookTime) {
        // Header rows never get a separator, and neither does the last hour of each period.
        if (bookTime < 0) { //不是任何时间的时候，首先返回false
            return false;
        }
        //如果是上午，获取上午时段的最大值，判断bookTime是否为最大值
        if (bookTime >= 0 && bookTime < 12 && Collections.max(moringTimeArray).intValue() == bookTime) {
            return false;
        }
        if (bookTime >= 12 && bookTime < 18 && Collections.max(noonTimeArray).intValue() == bookTime) {
            return false;
        }
        if (bookTime >= 18 && bookTime < 24 && Collections.max(nightTimeArray).intValue() == bookTime) {
            return false;
        }
        // Once the last hour of a period is excluded, any hour whose next hour is offered returns
        // false through one of the three checks below, so true means a gap inside a period. With
        // morning hours 8, 9 and 11, hour 9 returns true while 8 and 11 return false.
        int nextBookTime = bookTime + 1;
        if (bookingTimeArray.contains(nextBookTime)) { //下一个时间段存在的时候
            if (bookTime >= 0 && bookTime < 12 || nextBookTime >= 0 && nextBookTime < 12) {
                return false;
            }
            if (bookTime >= 12 && bookTime < 18 || nextBookTime >= 12 && nextBookTime < 18) {
                return false;
            }
            if (bookTime >= 18 && nextBookTime >= 18) {
                return false;
            }
        }
        return true;
    }

    /**
     * The Integer is unboxed for ==, so values compare numerically. Only the first match is
     * removed, and the click listener ignores the returned flag.
     */
    private boolean delTimeFromSelectedTimeArray(int time) {
        boolean found = false;
        ListIterator<Integer> iterator = selectedBookingTimeArray.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next() == time) {
                found = true;
                iterator.remove();
                break;
            }
        }
        return found;
    }

    /**
     * The refresh has to come before clear, because it reads the pick to mark those hours as
     * booked; the redraw then shows them gray with hidden icons.
     */
    public void updateDetailView() {
        refreshBookingDatas();
        selectedBookingTimeArray.clear();
        updateBottomView();
        notifyDataSetChanged();
    }
    
    /**
     * Header beans have negative times and are never in the pick, so only picked hour beans are
     * marked with one booked person and hasBooked set to 1.
     */
    private void refreshBookingDatas() {
        ListIterator<BookingCoachDetailInfo.BookingListBean> listIterator = listDatas.listIterator();
        while (listIterator.hasNext()) {
            BookingCoachDetailInfo.BookingListBean next = listIterator.next();
            if (selectedBookingTimeArray.contains(next.bookTime)) {// 更换数据信息
                next.bookedPerson = 1;
                next.hasBooked = 1;
            }
        }
    }

    /**
     * View references cached in a row's tag so that a recycled row skips findViewById.
     */
    private static class TitleViewHolder {

        ImageView m_iv_icon_time;
        TextView m_tv_time_peroid;
        TextView m_tv_subject;
        TextView m_tv_booking_close;
    }

    private static class TimeViewHolder{

        LinearLayout m_ll_detail_time_item;
        TextView m_tv_time;
        TextView m_tv_booking_person_num;
        ImageView m_iv_booking_status;
        View m_view_gray_item;
    }
}
