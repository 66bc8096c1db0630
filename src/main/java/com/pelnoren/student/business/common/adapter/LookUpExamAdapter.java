/*
 * Lists exam questions as numbered cells for reviewing answers. getView inflates a new
 * lookup_exam_item row on every call and ignores the recycled view. It styles each row from its
 * TopicInfoBean state. Unselected questions get the exam_false background and a hidden status.
 * Right answers show 正确 in exam_true, and all others show 错误 in exam_false_font. getCount falls
 * back to 0 and getItem to null when the list fails CheckUtils.isAvailable.
 */
package com.pelnoren.student.business.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.student.business.common.model.TopicInfoBean;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ViewUtil;

import java.util.ArrayList;

public class LookUpExamAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TopicInfoBean> datas;

	public LookUpExamAdapter(Context context, ArrayList<TopicInfoBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// With an unavailable list the count is 0, so getView is never asked for a row, and the
		// null from getItem is not reached there.
		return CheckUtils.isAvailable(datas) ? datas.size() : 0;
	}

	@Override
	public TopicInfoBean getItem(int position) {
		return CheckUtils.isAvailable(datas) ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup viewgroup) {
		ViewHolder viewholder = new ViewHolder();

		contentView = LayoutInflater.from(context).inflate(R.layout.lookup_exam_item, null);
		viewholder.rl_all_area = (RelativeLayout) ViewUtil.getView(contentView, R.id.rl_all_area);
		viewholder.tv_exam_num = (TextView) ViewUtil.getView(contentView, R.id.tv_exam_num);
		viewholder.tv_exam_status = (TextView) ViewUtil.getView(contentView, R.id.tv_exam_status);
		TopicInfoBean item = getItem(position);

		// Numbers are 1-based: position 0 shows "1" and position 9 shows "10".
		viewholder.tv_exam_num.setText(String.valueOf(position + 1));

		// Checked first, so an unselected question is never judged right or wrong, and its status
		// text is hidden instead of set.
		if (item.isUnselected()) {// 未选择
			viewholder.rl_all_area.setBackgroundColor(context.getResources().getColor(R.color.exam_false));
			viewholder.tv_exam_status.setVisibility(View.GONE);
		} else if (item.isAnswerRight()) {// 正确
			viewholder.tv_exam_status.setTextColor(context.getResources().getColor(R.color.exam_true));
			viewholder.tv_exam_status.setText("正确");
		} else {
			viewholder.tv_exam_status.setTextColor(context.getResources().getColor(R.color.exam_false_font));
			viewholder.tv_exam_status.setText("错误");
		}

		return contentView;
	}

	/**
	 * Groups the three row views for a single getView call only.
	 */
	private final class ViewHolder {
		RelativeLayout rl_all_area;
		TextView tv_exam_num;
		TextView tv_exam_status;
	}

}
