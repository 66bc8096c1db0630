/*
 * Lists coaches on a selection screen. Each row shows a Glide-loaded head image, a shortened name,
 * chief-coach markers, a star rating and a select label. getView reuses rows through ViewHolder,
 * fills them from the CoachInfosBean at that position, and attaches listeners to the select label.
 * Tapping a coach other than BookingCoachActivity.selectedCoachId returns that coach's id in a
 * result Intent and finishes the hosting activity.
 */
package com.pelnoren.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gzjt.mdsstudent.R;
import com.pelnoren.student.business.common.activity.BookingCoachActivity;
import com.pelnoren.student.business.common.activity.BookingCoachSelectActivity;
import com.pelnoren.student.business.common.model.BookingCoachesBean;

import java.util.ArrayList;

public class BookingCoachSelectAdapter extends BaseAdapter {

    private ArrayList<BookingCoachesBean.CoachInfosBean> listDatas = new ArrayList<>();
    private Context mContext;
    private Activity currentActivity;

    public BookingCoachSelectAdapter(Context context) {
        this.mContext = context;
        // The cast throws ClassCastException unless the context is a BookingCoachSelectActivity,
        // so the adapter can only be built inside that screen.
        currentActivity = (BookingCoachSelectActivity) mContext;
    }

    /**
     * Keeps a copy of the passed list, and does not refresh the view; call notifyDataSetChanged
     * afterwards. A null list throws.
     */
    public void setDatas(ArrayList<BookingCoachesBean.CoachInfosBean> listDatas) {
        // Clearing first makes each call replace the contents rather than append to them.
        this.listDatas.clear();
        this.listDatas.addAll(listDatas);
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    /**
     * No row responds to list item clicks. Interaction happens only through the listeners on
     * tvSelectCoach.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the item root's layout
            // params from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.booking_coach_select_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initView(viewHolder, position);//给列表项赋值
        // Listeners are set again on every bind, so a recycled row's click handler reads the
        // current position and not the one it was first built for.
        initListener(viewHolder, position);//给列表项绑定触摸监听事件、点击事件
        return convertView;
    }

    static
    class ViewHolder {
        @InjectView(R.id.tv_select_coach)
        TextView tvSelectCoach;
        @InjectView(R.id.ll_booking_coach_select_item)
        LinearLayout llBookingCoachSelectItem;
        @InjectView(R.id.iv_coach_head_image)
        ImageView ivCoachHeadImage;
        @InjectView(R.id.tv_coach_name)
        TextView tvCoachName;
        @InjectView(R.id.iv_main_coach)
        ImageView ivMainCoach;
        @InjectView(R.id.iv_crown)
        ImageView ivCrown;
        @InjectView(R.id.rating_bar)
        RatingBar ratingBar;
        @InjectView(R.id.tv_rating_num)
        TextView tvRatingNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private void initView(ViewHolder viewHolder, int position) {
        BookingCoachesBean.CoachInfosBean bean = listDatas.get(position);
        //加载教练头像
        Glide.with(mContext)
                .load(bean.headImg)
                .centerCrop()
                .crossFade()
                .error(R.drawable.ic_head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivCoachHeadImage);
        //教练姓名
        String coachName = bean.name.length() > 6 ? bean.name.substring(0, 6) + "..." : bean.name;
        // coachName keeps names of up to six characters as they are and cuts longer ones to six
        // plus "...". For example, an eight-character name shows its first six characters followed
        // by "...". A null name throws on length().
        viewHolder.tvCoachName.setText(coachName);
        //教练是否是主教练
        if ("1".equals(bean.isChiefCoach)) {
            viewHolder.ivMainCoach.setVisibility(View.VISIBLE);
            viewHolder.ivCrown.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the markers' space, so the row layout stays the
            // same for every coach.
            viewHolder.ivMainCoach.setVisibility(View.INVISIBLE);
            viewHolder.ivCrown.setVisibility(View.INVISIBLE);
        }
        //教练评分
        viewHolder.ratingBar.setRating(bean.star);
        viewHolder.tvRatingNum.setText(String.valueOf(bean.star));
        // coachId is parsed on every bind and throws if it is not numeric. Only the coach matching
        // the shared static selectedCoachId gets the "当前选择" label.
        if (BookingCoachActivity.selectedCoachId == Integer.parseInt(bean.coachId)) {
            viewHolder.tvSelectCoach.setText("当前选择");
        } else {
            viewHolder.tvSelectCoach.setText("选择");
        }
    }

    private void initListener(final ViewHolder viewHolder, final int position) {
        //选择教练
        viewHolder.tvSelectCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookingCoachesBean.CoachInfosBean bean = listDatas.get(position);
                // Tapping the coach that is already selected does nothing, and the screen stays
                // open.
                if (Integer.parseInt(bean.coachId) != BookingCoachActivity.selectedCoachId) {
                    Intent intent = new Intent();
                    intent.putExtra("coach_id", bean.coachId);
                    // The id is returned as the String extra "coach_id" under RESULT_CANCELED.
                    // Whatever reads this result must look for the extra with that result code.
                    currentActivity.setResult(Activity.RESULT_CANCELED, intent);
                    currentActivity.finish();
                }
            }
        });
        viewHolder.tvSelectCoach.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pressed tint is applied on down and removed on up or cancel. A gesture that
                // ends in neither state leaves the tint in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //按下去后列表项改变颜色
                    viewHolder.llBookingCoachSelectItem.setBackgroundColor(mContext.getResources().getColor(R.color.list_view_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //松手后恢复原色
                    viewHolder.llBookingCoachSelectItem.setBackgroundColor(mContext.getResources().getColor(com.lib.R.color.transparent));
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and the click listener fires.
                return false;
            }
        });
    }
}
