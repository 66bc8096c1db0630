/*
 * Shows a three-column result table for one training record, named by the trainId argument. Once
 * the view is inflated and its list bound, onSubViewCreated reads the argument, attaches an
 * adapter and posts a detail request. The success callback then fills or clears the adapter's rows
 * and redraws the list. The adapter is the state shared between setup and that callback.
 */
package com.pelnoren.student.business.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.student.business.common.model.SignUpActionResultVO;
import com.pelnoren.student.business.traincar.request.StuTrainDetailRequest;
import com.pelnoren.student.business.traincar.respond.StuTrainDetailRespond;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessFragment;

public class SignOutFragment extends BusinessFragment
{

	@InjectView(R.id.lv_sign_in_record_result)
	ListView lv_sign_in_record_result;

	private UniversalAdapter<SignUpActionResultVO> adapter;

	private String trainId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sign_out, null);
		// Binds lv_sign_in_record_result, which setListView later uses without a null check.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void onSubViewCreated(View view, Bundle savedInstanceState)
	{
		super.onSubViewCreated(view, savedInstanceState);
		// The order matters: loadData sends trainId, and its callback writes to the adapter, so
		// both must be set first.
		initData();
		setListView();
		loadData();
	}

	private void initData()
	{
		// Throws if the fragment was created without arguments; a missing key leaves trainId null.
		trainId = getArguments().getString("trainId");
	}

	private void setListView()
	{
		adapter = new UniversalAdapter<SignUpActionResultVO>(getActivity(), R.layout.sign_in_action_result_item)
		{
			@Override
			public void setupViews(UniversalViewHolder viewHolder, SignUpActionResultVO item, int position)
			{
				// Rows 0 and 2 get the title background and every other row gets white. Both
				// branches set a colour because list item views are reused.
				if(position == 0 || position == 2)
				{
					viewHolder.getConvertView().setBackgroundColor(getResources().getColor(R.color.sign_in_title_bg));
				}
				else
				{
					viewHolder.getConvertView().setBackgroundColor(getResources().getColor(com.lib.R.color.white));
				}
				// Only row 1 shows its third column in red; every other row sets that column back
				// to the normal colour.
				if(position == 1)
				{
					viewHolder.setTextColor(R.id.tv_sign_in_3, getResources().getColor(com.lib.R.color.red));
				}
				else
				{
					viewHolder.setTextColor(R.id.tv_sign_in_3, getResources().getColor(R.color.exam_true_font));
				}

				viewHolder.setText(R.id.tv_sign_in_1, item.actionResult1);
				viewHolder.setText(R.id.tv_sign_in_2, item.actionResult2);
				viewHolder.setText(R.id.tv_sign_in_3, item.actionResult3);
			}
		};
		lv_sign_in_record_result.setAdapter(adapter);
	}

	private void loadData()
	{
		StuTrainDetailRequest stuTrainDetailRequest = new StuTrainDetailRequest(this);
		stuTrainDetailRequest.setParams(trainId);
		stuTrainDetailRequest.setLoadingDialog(true);
		stuTrainDetailRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuTrainDetailRespond>()
		{
			@Override
			public void onReceiveSuccess(StuTrainDetailRespond stuTrainDetailRespond)
			{
				// A response without trainDetail drops the old rows instead of keeping them, so
				// the table shows empty.
				if(stuTrainDetailRespond.trainDetail != null)
				{
					adapter.setData(stuTrainDetailRespond.toSignUpActionResultVO());
				}
				else
				{
					adapter.clearData();
				}

				// Needed after both branches so the list redraws once setData or clearData has
				// run.
				adapter.notifyDataSetChanged();
			}
		});
		stuTrainDetailRequest.post();
	}
}
