/*
 * Feeds a list of booking dates. Each row shows a month.day date, a weekday or a today marker, and
 * three status images for morning, noon and night taken from a StuBookingListBean. getView
 * inflates a row or reuses one with its ViewHolder, stores the row's item in the shared field
 * listBean, and then calls initView to fill the date part and the status part. Because listBean is
 * overwritten on every getView call, the init helpers only see the right item while they run
 * inside that call.
 */
package com.pelnoren.student.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.student.business.common.model.BookingCoachListInfo;
import com.lib.base.utils.StrUtil;
import com.lib.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class BookingCoachListAdapter extends BaseAdapter {

    private final static String TAG = "BookingCoachListAdapter";

    private Context mContext;
    /**
     * Starts empty, but setDatas can replace it with null. getCount and getItem treat null as an
     * empty list.
     */
    private List<BookingCoachListInfo.StuBookingListBean> listDatas = new ArrayList<>();
    /**
     * Holds the item of the row being bound. It is written in getView and read by
     * initBookingListDate and initBookingListBookingData.
     */
    private BookingCoachListInfo.StuBookingListBean listBean;

    public BookingCoachListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list affect the
     * rows. It does not refresh the view by itself.
     */
    public void setDatas(List<BookingCoachListInfo.StuBookingListBean> datas) {
        this.listDatas = datas;
    }

    @Override
    public int getCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return listDatas == null ? null : listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and gets its ViewHolder as the tag. A recycled row reuses the
        // holder stored in its tag, so no view lookups are repeated.
        if (convertView == null) {
            LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.booking_coach_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry shows a toast and skips binding. A recycled row then keeps whatever date
        // and images it showed before.
        if (listDatas != null && listDatas.get(position) != null) {
            listBean = listDatas.get(position);
            initView(viewHolder);
        } else {
            ToastUtil.showLong(mContext.getString(R.string.booking_date_error));
        }
        return convertView;
    }

    @SuppressWarnings("unused")
    static
    class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_week)
        TextView tvWeek;
        /**
         *  状态码：
         *  1=停班；
         *  2=已有人报名；
         *  3=已约满；
         *  4=无人报名
         */
        @InjectView(R.id.iv_morning_booking_status)
        ImageView ivMorningBookingStatus;
        @InjectView(R.id.iv_noon_booking_status)
        ImageView ivNoonBookingStatus;
        @InjectView(R.id.iv_night_booking_status)
        ImageView ivNightBookingStatus;
        @InjectView(R.id.iv_goto)
        ImageView ivGoto;
        @InjectView(R.id.ll_booking_coach_date)
        LinearLayout llBookingCoachDate;
        @InjectView(R.id.ll_list_item)
        LinearLayout llListItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void initView(ViewHolder viewHolder) {
        initBookingListDate(viewHolder);
        initBookingListBookingData(viewHolder);
    }

    private void setMorningStatusImg(ViewHolder viewHolder, int resourceId) {
        viewHolder.ivMorningBookingStatus.setImageResource(resourceId);
    }

    private void setNoonStatusImg(ViewHolder viewHolder, int resourceId) {
        viewHolder.ivNoonBookingStatus.setImageResource(resourceId);
    }

    private void setNightStatusImg(ViewHolder viewHolder, int resourceId) {
        viewHolder.ivNightBookingStatus.setImageResource(resourceId);
    }

    /**
     * Status codes map to images as 1 stop, 2 somebody, 3 full and 4 nobody. Codes 1 and 3 each
     * add one to the counter. Any other value leaves the slot's previous image in place. For
     * example, morning 1, noon 3 and night 2 give a count of 2, so ivGoto stays visible.
     */
    private void initBookingListBookingData(ViewHolder viewHolder) {
        //上下午、晚上是否满班
        int isBookingFullFlag = 0;
        if (listBean.morning == 1) {
            setMorningStatusImg(viewHolder, R.drawable.booking_coach_list_stop);
            isBookingFullFlag++;
        } else if (listBean.morning == 2) {
            setMorningStatusImg(viewHolder, R.drawable.booking_coach_list_somebody);
        } else if (listBean.morning == 3) {
            setMorningStatusImg(viewHolder, R.drawable.booking_coach_list_full);
            isBookingFullFlag++;
        } else if (listBean.morning == 4) {
            setMorningStatusImg(viewHolder, R.drawable.booking_coach_list_nobody);
        }
        if (listBean.noon == 1) {
            isBookingFullFlag++;
            setNoonStatusImg(viewHolder, R.drawable.booking_coach_list_stop);
        } else if (listBean.noon == 2) {
            setNoonStatusImg(viewHolder, R.drawable.booking_coach_list_somebody);
        } else if (listBean.noon == 3) {
            isBookingFullFlag++;
            setNoonStatusImg(viewHolder, R.drawable.booking_coach_list_full);
        } else if (listBean.noon == 4) {
            setNoonStatusImg(viewHolder, R.drawable.booking_coach_list_nobody);
        }
        if (listBean.night == 1) {
            isBookingFullFlag++;
            setNightStatusImg(viewHolder, R.drawable.booking_coach_list_stop);
        } else if (listBean.night == 2) {
            setNightStatusImg(viewHolder, R.drawable.booking_coach_list_somebody);
        } else if (listBean.night == 3) {
            isBookingFullFlag++;
            setNightStatusImg(viewHolder, R.drawable.booking_coach_list_full);
        } else if (listBean.night == 4) {
            setNightStatusImg(viewHolder, R.drawable.booking_coach_list_nobody);
        }
        // The counter can reach at most 3, so the arrow is hidden only when all three slots are
        // stopped or full.
        if (isBookingFullFlag >= 3) {
            //已经约满 不行进入
            viewHolder.ivGoto.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivGoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置报名列表项日期
     *
     * @param viewHolder
     */
    private void initBookingListDate(ViewHolder viewHolder) {
        // Shows the fields exactly as given, so month "5" and day "12" show as "5.12" with no zero
        // padding.
        viewHolder.tvDate.setText(listBean.month + "." + listBean.day);
        LocalDate localDate = LocalDate.now();
        // parseInt throws NumberFormatException if year, month or day is null or not a number, and
        // this aborts the whole getView call.
        int year = Integer.parseInt(listBean.year);
        int month = Integer.parseInt(listBean.month);
        int day = Integer.parseInt(listBean.day);
        // Compares against the device's current local date, field by field.
        if (localDate.getYear() == year && localDate.getMonthOfYear() == month && localDate.getDayOfMonth() == day) {
            setItemView(viewHolder, "(今天)", Color.WHITE, Color.WHITE, com.pelnoren.lib.R.color.btn_student_normal, com.pelnoren.lib.R.color.booking_coach_today_bg);
        } else {
            // week must also be a numeric string. Its text comes from StrUtil.getWeekDayStr and is
            // wrapped in parentheses.
            String tvWeekStr = "(" + StrUtil.getWeekDayStr(Integer.parseInt(listBean.week)) + ")";
            setItemView(viewHolder, tvWeekStr, Color.BLACK, Color.BLACK, R.color.bg_booking_date, com.lib.R.color.transparent);
        }
    }

    /**
     * weekColor and dateColor are color values applied directly. dateViewBgColor and
     * llListItemColor are color resource ids resolved through getColor. Passing a resolved color
     * in the last two would fail the resource lookup.
     */
    private void setItemView(ViewHolder viewHolder, String weekStr, int weekColor, int dateColor, int dateViewBgColor, int llListItemColor) {
        viewHolder.tvWeek.setText(weekStr);
        viewHolder.tvWeek.setTextColor(weekColor);
        viewHolder.tvDate.setTextColor(dateColor);
        viewHolder.llBookingCoachDate.setBackgroundColor(mContext.getResources().getColor(dateViewBgColor));
        viewHolder.llListItem.setBackgroundColor(mContext.getResources().getColor(llListItemColor));
    }

}
