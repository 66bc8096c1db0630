/*
 * Shows a list of introduction records. It reads school id, introduce type, introduce id and
 * access token from the launching intent and posts an IntroduceRecordRequest. On success it hands
 * the returned list to the UI handler as an OBTAIN_DATA_OK message. The handler stores the list in
 * recordBeanList, looks up the views, and then either shows the no-data text or binds a
 * RecyclerView whose adapter reads that list row by row. Each record's status code becomes a label
 * and a text color through two parallel switch methods. When the request fails, the activity shows
 * a toast, waits two seconds and closes.
 */
package com.pelnoren.lib.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnoren.lib.R;
import com.pelnoren.lib.model.bean.IntroRecordBean;
import com.pelnoren.lib.model.respond.IntroRecordRespond;
import com.pelnoren.lib.request.IntroduceRecordRequest;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.lib.base.app.view.DelegateActivity;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.ToastUtil;
import com.lib.base.utils.ViewUtil;

import java.util.ArrayList;

/**
 * 转介绍学生记录
 */
public class IntroduceStudentRecordActivity extends DelegateActivity {
    /**
     * Message code sent from the success callback and matched in onUIHandleMessage, so both sides
     * must use this same value.
     */
    private static final int OBTAIN_DATA_OK = 0;
    /**
     * Stays null until the OBTAIN_DATA_OK message arrives, which is why the adapter guards against
     * null. It is shared by initData and the adapter.
     */
    private ArrayList<IntroRecordBean> recordBeanList;

    /**
     * Assigned in initView rather than onCreate, so it can only be used after the data message has
     * been handled.
     */
    RecyclerView mRecyclerView;

    TextView mTvNoData;


    /**
     * The request starts right after the layout is set. Views are looked up later, when the
     * response message arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_student_record);
        ButterKnife.inject(this);
        getDataFromServer();
    }

    /**
     * The four extra keys must match the ones read back in getDataFromServer, or those values
     * arrive as null.
     */
    public static Intent newIntent(Context context, String schoolId, String introduceType, String introduceId, String accessToken) {
        Intent intent = new Intent(context, IntroduceStudentRecordActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("introduceType", introduceType);
        intent.putExtra("introduceId", introduceId);
        intent.putExtra("accessToken", accessToken);
        return intent;
    }

    @Override
    public void onUIHandleMessage(Message msg) {
        super.onUIHandleMessage(msg);
        switch (msg.what) {
            case OBTAIN_DATA_OK :
                // Unchecked cast of whatever the success callback passed as result.dataResult.
                // initView must run before initData, because initData uses the two views that
                // initView assigns.
                recordBeanList = (ArrayList<IntroRecordBean>) msg.obj;
                initView();
                initData();
                break ;
        }
    }

    /**
     * Reads the four extras and posts the request with a loading dialog. The success path does not
     * touch views; it goes through sendHandler, so the list is applied later in onUIHandleMessage.
     */
    private void getDataFromServer() {
        String schoolId = getIntent().getStringExtra("schoolId");
        String introduceType = getIntent().getStringExtra("introduceType");
        String introduceId = getIntent().getStringExtra("introduceId");
        String accessToken = getIntent().getStringExtra("accessToken");

        IntroduceRecordRequest request = new IntroduceRecordRequest(getActivity());
        request.setParams(schoolId, introduceType, introduceId, accessToken);
        request.setLoadingDialog(true);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<IntroRecordRespond>() {
            @Override
            public void onReceiveSuccess(IntroRecordRespond result) {
                sendHandler(getUIHandler(), OBTAIN_DATA_OK, result.dataResult);
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String object, String msg) {
                // Shows the error toast, then blocks the calling thread for 2000 ms before
                // finishing. If the sleep throws, the exception is swallowed and finish() is not
                // reached.
                ToastUtil.showShort(getString(R.string.load_data_error));
                try {
                    Thread.sleep(2000);
                    finish();
                } catch (Exception e) {

                }
            }
        });
        request.post();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) ViewUtil.getView(this, R.id.recyclerView);
        mTvNoData = (TextView) ViewUtil.getView(this, R.id.tv_no_data);
        getTitleDelegate().setTitle("介绍记录");
    }

    /**
     * With zero records the list is hidden and the no-data text is shown. Otherwise it is the
     * reverse, and a new vertical LinearLayoutManager and adapter are attached.
     * setHasFixedSize(true) tells RecyclerView that changes to the adapter's content do not change
     * the view's own size.
     */
    private void initData() {
        if (recordBeanList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setHasFixedSize(true);
            IntroduceRecordAdapter adapter = new IntroduceRecordAdapter();
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Inner, non-static adapter, so it can read the activity's recordBeanList and resources.
     * getItemCount returns 0 while the list is null, so no rows are bound then.
     */
    public class IntroduceRecordAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(IntroduceStudentRecordActivity.this)
                    .inflate(R.layout.introduce_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            if (null != recordBeanList) {
                IntroRecordBean recordBean = recordBeanList.get(position);
                viewHolder.tvName.setText(recordBean.name);
                viewHolder.tvSubject.setText(recordBean.schedule);
                // The mobile and time resources are format strings, and String.format substitutes
                // the record field into each one.
                viewHolder.tvMobile.setText(String.format(getResources().getString(R.string.intro_record_mobile), recordBean.mobile));
                viewHolder.tvIntroduceTime.setText(String.format(getResources().getString(R.string.intro_record_time), recordBean.consultTime));
                viewHolder.tvStatus.setText(getStatusString(recordBean.status));
                // getStatusColor returns a color resource id, 0 when the status is unknown
                int colorRes = getStatusColor(recordBean.status);
                // A colorRes of 0 is passed straight to setTextColor as the color int 0, which is
                // fully transparent in ARGB. Any other id is resolved to its color first.
                viewHolder.tvStatus.setTextColor(colorRes == 0 ? 0 : getResources().getColor(colorRes));
            }
        }

        @Override
        public int getItemCount() {
            return null == recordBeanList ? 0 : recordBeanList.size();
        }
    }

    /**
     * 1:已推荐   2:跟进中   3:已报名   4:已放弃    5:已毕业  6:已诺访
     */
    private String getStatusString(String status) {
        // The label stays empty when CheckUtils says status is not available or when the code is
        // outside 1 to 6. For example, "3" gives intro_record_has_register, and "7" gives an empty
        // label.
        String statusStr = "";
        if (CheckUtils.isAvailable(status)) {
            switch (status) {
                case "1":
                    statusStr = getResources().getString(R.string.intro_record_has_recommend); // 已推荐
                    break;
                case "2":
                    statusStr = getResources().getString(R.string.intro_record_following); // 跟进中
                    break;
                case "3":
                    statusStr = getResources().getString(R.string.intro_record_has_register);
                    break;
                case "4":
                    statusStr = getResources().getString(R.string.intro_record_give_up);
                    break;
                case "5":
                    statusStr = getResources().getString(R.string.intro_record_has_graduated);
                    break;
                case "6":
                    statusStr = getResources().getString(R.string.intro_record_has_promise);
                    break;
            }
        }
        return statusStr;
    }

    /**
     * Uses the same codes as getStatusString: 1, 4 and 5 share color_g, 2 maps to color_c, 3 to
     * color_f and 6 to color_d. Any other value leaves 0.
     */
    private int getStatusColor(String status) {
        int colorRes = 0;
        if (CheckUtils.isAvailable(status)) {
            switch (status) {
                case "1":
                    colorRes = R.color.color_g;
                    break;
                case "2":
                    colorRes = R.color.color_c;
                    break;
                case "3":
                    colorRes = R.color.color_f;
                    break;
                case "4":
                    colorRes = R.color.color_g;
                    break;
                case "5":
                    colorRes = R.color.color_g;
                    break;
                case "6":
                    colorRes = R.color.color_d;
                    break;
            }
        }
        return colorRes;
    }

    /**
     * Static holder that looks up the five row TextViews once per inflated row, so on reuse
     * onBindViewHolder only sets text and color.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvSubject;
        public TextView tvMobile;
        public TextView tvIntroduceTime;
        public TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvIntroduceTime = (TextView) itemView.findViewById(R.id.tv_introduce_time);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

}
