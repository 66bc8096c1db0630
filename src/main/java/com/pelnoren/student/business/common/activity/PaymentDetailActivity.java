/*
 * Loads the logged-in student's payment records and shows them as a list of paid or pending
 * entries. onSubCreated starts the request, finds the list view and then builds the handler. The
 * request's success listener passes the returned Payment list to that handler, which turns each
 * record into a PaymentVO and attaches the adapter. The handler field and the message code
 * GETDATAOK are the state shared between listener and handler, and because the listener calls
 * handler.sendMessage, handler must be set before a success result is delivered.
 */
package com.pelnoren.student.business.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.util.ObjValid;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Payment;
import com.pelnoren.student.business.common.model.PaymentResult;
import com.pelnoren.student.business.common.model.PaymentVO;
import com.pelnoren.student.business.common.request.PaymentDetailRequest;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.view.BusinessActivity;
import com.lib.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends BusinessActivity {

    private ListView listView;

    /**
     * Message code that the success listener sets and handleMessage switches on; a message with
     * any other code is ignored.
     */
    private static final int GETDATAOK = 1;
    /**
     * Each instance has its own handler, so its request's success message reaches it alone.
     */
    private Handler handler;

    private List<Payment> paymentList = new ArrayList<Payment>();

    /**
     * Backing list for the adapter: the handler appends to it, and setUpListView hands this same
     * list to UniversalAdapter.
     */
    private ArrayList<PaymentVO> paymentVOList = new ArrayList<PaymentVO>();


    @Override
    protected void onSubCreated(Bundle savedInstanceState) {
        super.onSubCreated(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.inject(this);

        // The request is posted here, before initPaymentData assigns handler, so the success
        // listener relies on handler being set by the time it runs.
        getPaymentList();
        initView();
        initPaymentData();
    }

    /**
     * 缴费明细数据处理
     */
    private void initPaymentData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case GETDATAOK:
                        // Replaces the field with the list the success listener put in msg.obj;
                        // the cast is unchecked.
                        paymentList = (List<Payment>) msg.obj;
                        if (ObjValid.isValid(paymentList)) {
                            PaymentVO.reset();
                            for (Payment payment : paymentList) {
                                // One PaymentVO per Payment, in the order returned, copying money,
                                // note, payDate and payStatus; entries are added after whatever
                                // paymentVOList already holds.
                                paymentVOList.add(PaymentVO.newInstance(payment.getMoney(), payment.getNote(), payment.getPayDate(), payment.getPayStatus()));
                            }
                            setUpListView();
                        }else {
                            // When ObjValid.isValid rejects the list, a short "no data" toast is
                            // shown and no adapter is set, so the list view stays empty.
                            ToastUtil.showShort("没有数据！！！");
                        }
                        break;
                }
            }
        };
    }

    private void initView() {
        getTitleDelegate().setTitle("缴费明细");
        listView = (ListView) findViewById(R.id.lv_payment_detail);
    }


    private void setUpListView() {
        // Each call creates a new adapter bound to paymentVOList and the payment_detail_item row
        // layout.
        listView.setAdapter(new UniversalAdapter<PaymentVO>(this, paymentVOList, R.layout.payment_detail_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, PaymentVO item, int position) {
                // The amount gets the yuan sign in front, so a money value of 200 shows as "￥200".
                viewHolder.setText(R.id.tv_money, "￥" + item.money);
                viewHolder.setText(R.id.tv_note, item.note);
                viewHolder.setText(R.id.tv_payDate, item.payDate);

                RelativeLayout rl_payStatus = viewHolder.getView(R.id.rl_payStatus);
                TextView tv_payStatus = viewHolder.getView(R.id.tv_payStatus);

                // Only status 1 counts as paid and gets payment_status_yes with "已缴费" (paid); any
                // other value, such as 0, gets payment_status_no with "待缴费" (pending).
                if (item.payStatus == 1) {
                    rl_payStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.payment_status_yes));
                    tv_payStatus.setText("已缴费");
                } else {
                    rl_payStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.payment_status_no));
                    tv_payStatus.setText("待缴费");
                }
            }
        });
    }


    private void getPaymentList() {
        PaymentDetailRequest paymentDetailRequest = new PaymentDetailRequest(getActivity());
        // The request is keyed by the current student's id from StudentAPP.
        paymentDetailRequest.setParams(StudentAPP.getStudent().getStudentId());
        paymentDetailRequest.setLoadingDialog(false);
        paymentDetailRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<PaymentResult>() {
            @Override
            public void onReceiveSuccess(PaymentResult result) {
                List<Payment> paymentList = result.getPaymentList();
                // The result is wrapped in a Message so the list is handled in handleMessage
                // rather than inside the listener.
                Message msg = Message.obtain();
                msg.obj = paymentList;
                msg.what = GETDATAOK;
                handler.sendMessage(msg);
            }
        });
        paymentDetailRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                // On failure only a load_data_error toast appears; the handler gets no message and
                // the list is never filled.
                ToastUtil.showShort(getString(R.string.load_data_error));
            }
        });
        paymentDetailRequest.post();
    }
}
