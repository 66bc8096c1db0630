/*
 * Shows the action records of one training session and polls for them every five seconds, from
 * view creation until the view is destroyed. A poll that returns records shows the title, divider
 * and list and binds the records; an empty or missing list hides them and clears the adapter. The
 * last record's action is compared with currentActionName, so Start_Small_Car or Stop_Small_Car is
 * posted only when that action changes. A "trainId" argument must be supplied.
 */
package com.pelnoren.student.business.common.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ConvertUtils;
import com.pelnoren.student.business.traincar.bean.TrainRecordBean;
import com.pelnoren.student.business.traincar.request.StuTrainRecordRequest;
import com.pelnoren.student.business.traincar.respond.StuTrainRecordRespond;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessFragment;
import com.lib.base.utils.CheckUtils;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SignInFragment extends BusinessFragment {

    public static final String TAG = "SignInFragment";

    @InjectView(R.id.ll_sign_in_title)
    LinearLayout ll_sign_in_title;

    @InjectView(R.id.divider_h)
    View divider_h;

    @InjectView(R.id.lv_sign_in_record)
    ListView lv_sign_in_record;

    private UniversalAdapter<TrainRecordBean> adapter;
    private Timer timer;
    private String trainId;
    // 默认显示停车，现在要显示的动作
    private String currentActionName = "0";  // 0 待定， 1 停止， 2 开始

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);
        // Null arguments throw NullPointerException here; a missing trainId is passed on as null.
        trainId = getArguments().getString("trainId");
        // Hidden until a poll returns records.
        hideView();
        setListView();
        startTimer();
    }

    /**
     * 首次进行，无数据，隐藏动作记录相关控件展示
     */
    private void hideView() {
        ll_sign_in_title.setVisibility(View.GONE);
        divider_h.setVisibility(View.GONE);
        // INVISIBLE keeps the list's space in the layout, unlike the GONE title and divider.
        lv_sign_in_record.setVisibility(View.INVISIBLE);
    }

    private void showView() {
        ll_sign_in_title.setVisibility(View.VISIBLE);
        divider_h.setVisibility(View.VISIBLE);
        lv_sign_in_record.setVisibility(View.VISIBLE);
    }

    private void setListView() {
        adapter = new UniversalAdapter<TrainRecordBean>(
                getActivity(), R.layout.sign_in_action_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, TrainRecordBean trainRecordBean, int position) {
                viewHolder.setText(R.id.tv_action_name, ConvertUtils.getActionName(trainRecordBean.actName));
                viewHolder.setText(R.id.tv_action_time, trainRecordBean.actTime);
            }
        };

        lv_sign_in_record.setAdapter(adapter);
    }

    /**
     * 以五秒一次的频率从服务器获取数据
     */
    private void startTimer() {
        // A daemon timer, so its thread does not keep the process alive; the first poll runs
        // immediately and then every 5000 ms.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread, so each request is built and posted from
                // there.
                getDataFromServer();
            }
        }, 0, 5000);
    }

    public void getDataFromServer() {
        StuTrainRecordRequest stuTrainRecordRequest = new StuTrainRecordRequest(this);
        stuTrainRecordRequest.setParam(trainId);
        stuTrainRecordRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<StuTrainRecordRespond>() {
            @Override
            public void onReceiveSuccess(StuTrainRecordRespond result) {
                if (CheckUtils.isAvailable(result.trainRecordList)) {
                    ArrayList<TrainRecordBean> trainRecordList = result.trainRecordList;
                    // Only the last record decides the action; e.g. records ending "2","1" make
                    // the action "1" and post Stop once.
                    TrainRecordBean trainRecordBean = trainRecordList.get(trainRecordList.size() - 1);
                    String actName = trainRecordBean.actName;
                    if (currentActionName.equals(actName)) {
                        // An unchanged last action posts no event; the list is still shown and
                        // rebound below.
                    } else if ("1".equals(actName)) {  // 是停车动作
                        currentActionName = "1";
                        EventBus.getDefault().post(new EventInfo(EventType.Stop_Small_Car));
                    } else if ("2".equals(actName)) {  // 是启动动作
                        currentActionName = "2";
                        EventBus.getDefault().post(new EventInfo(EventType.Start_Small_Car));
                    } else { // 其他动作
                        // Stored as actName, so the same action on the next poll posts no event.
                        currentActionName = String.valueOf(actName);
                        // Any action other than "1" or "2" is also reported as a stop.
                        EventBus.getDefault().post(new EventInfo(EventType.Stop_Small_Car));
                    }
                    showView();
                    // Each poll replaces the whole adapter data with the server list.
                    adapter.setData(result.trainRecordList);
                } else {
                    hideView();
                    adapter.clearData();
                }
                // Notified in both branches, so the cleared or replaced data is drawn.
                adapter.notifyDataSetChanged();
            }
        });
        stuTrainRecordRequest.post();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            // Cancelling stops further scheduled polls; the field is set to null so the check
            // guards a second call.
            timer.cancel();
            timer = null;
        }
    }
}
