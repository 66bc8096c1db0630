/*
 * A dialog anchored to the bottom of the screen that lists result rows, each with three text
 * columns. The private constructor, reached through create, sizes the window, inflates the layout
 * and attaches an adapter. setData then replaces the adapter's rows and redraws the list. Rows 0
 * and 2 get a title background, and row 1 shows its third column in red.
 */
package com.pelnoren.student.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.pelnoren.student.business.common.model.SignUpActionResultVO;
import com.lib.R;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.DisplayUtils;
import com.lib.base.utils.ViewUtil;

import java.util.ArrayList;

public class DrivingDetailDialog extends Dialog {
	private UniversalAdapter<SignUpActionResultVO> adapter;
	private Context context;

	public static DrivingDetailDialog create(Context context) {
		return new DrivingDetailDialog(context);
	}

	/**
	 * The view is built here, so adapter already exists before any setData call.
	 */
	private DrivingDetailDialog(Context context) {
		super(context, R.style.Custom_Dialog_Theme);
		this.context = context;
		initView();
	}

	public void initView() {
		// Must run before setContentView, or the platform throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		Window dialogWindow = getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DisplayUtils.getScreenWidth();
		// Half the screen height, so a 1920-pixel screen gives 960; the width spans the whole
		// screen.
		lp.height = (int) (DisplayUtils.getScreenHeight() * 0.5);
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		View view = LayoutInflater.from(context).inflate(
				com.gzjt.mdsstudent.R.layout.driving_detail_dialog, null);
		ListView listView = (ListView) ViewUtil.getView(view,
				com.gzjt.mdsstudent.R.id.lv_driving_detail);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		adapter = new UniversalAdapter<SignUpActionResultVO>(context,
				com.gzjt.mdsstudent.R.layout.sign_in_action_result_item) {

			@Override
			public void setupViews(UniversalViewHolder viewHolder,
					SignUpActionResultVO item, int position) {
				// Styling follows position, not item content, so the colors only fit when rows
				// arrive in a fixed order.
				if (position == 0 || position == 2) {
					viewHolder.getConvertView().setBackgroundColor(
							DrivingDetailDialog.this.context.getResources().getColor(
									com.gzjt.mdsstudent.R.color.sign_in_title_bg));
				} else {
					viewHolder.getConvertView().setBackgroundColor(
							DrivingDetailDialog.this.context.getResources().getColor(R.color.white));
				}
				if (position == 1) {
					viewHolder.setTextColor(com.gzjt.mdsstudent.R.id.tv_sign_in_3,DrivingDetailDialog.this.context.getResources()
							.getColor(R.color.red));
				}else{
					// Both branches set a color because row views are recycled, and row 1's red
					// would otherwise carry over to other rows.
					viewHolder.setTextColor(com.gzjt.mdsstudent.R.id.tv_sign_in_3,DrivingDetailDialog.this.context.getResources()
							.getColor(com.gzjt.mdsstudent.R.color.exam_true_font));
				}
				viewHolder.setText(com.gzjt.mdsstudent.R.id.tv_sign_in_1, item.actionResult1);
				viewHolder.setText(com.gzjt.mdsstudent.R.id.tv_sign_in_2, item.actionResult2);
				viewHolder.setText(com.gzjt.mdsstudent.R.id.tv_sign_in_3, item.actionResult3);

			}

		};
		listView.setAdapter(adapter);

	}

	/**
	 * Clears first, so each call replaces rather than appends; if CheckUtils.isAvailable rejects
	 * the list, the dialog shows no rows.
	 */
	public void setData(ArrayList<SignUpActionResultVO> datas) {
		adapter.clearData();
		if (CheckUtils.isAvailable(datas)) {
			adapter.addData(datas);
		}
		adapter.notifyDataSetChanged();
	}
}
