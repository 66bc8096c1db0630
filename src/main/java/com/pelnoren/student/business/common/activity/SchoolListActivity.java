/*
 * Lists schools fetched from the server and passes the chosen one to RegisterActivity. initView
 * wires an adapter over a list this activity owns, then requests the schools once; the success
 * callback appends to that same list and refreshes the adapter. When registration comes back under
 * request code 999 with a result intent, any phone number is passed on to this screen's caller and
 * the screen closes.
 */
package com.pelnoren.student.business.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.student.adapter.SchoolListAdapter;
import com.pelnoren.student.business.common.model.SchoolListBean;
import com.pelnoren.student.business.common.request.SchoolListRequest;
import com.lib.R;
import com.lib.base.app.view.DelegateActivity;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends DelegateActivity {

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SchoolListAdapter adapter;
    /**
     * Shared with the adapter by reference. Items are added here and the adapter is told to
     * refresh; it is never handed a new list.
     */
    private List<SchoolListBean.DataResultBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gzjt.mdsstudent.R.layout.activity_school_list);
        ButterKnife.inject(this);
        initView();
    }


    private void initView() {
        getTitleDelegate().setTitle("选择驾校");
        data = new ArrayList<>();
        adapter = new SchoolListAdapter(data);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SchoolListActivity.this, RegisterActivity.class);
                // position indexes the same list the adapter shows, so the tapped row's bean
                // reaches registration under the key schoolItem.
                intent.putExtra("schoolItem", data.get(position));
                SchoolListActivity.this.startActivityForResult(intent, 999);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        requestSchoolList();
    }


    private void requestSchoolList() {
        SchoolListRequest request = new SchoolListRequest(this);
        request.setParams();
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<SchoolListBean>() {
            @Override
            public void onReceiveSuccess(SchoolListBean result) {
                // Appends without clearing, so a second request would show every school twice.
                data.addAll(result.getDataResult());
                adapter.notifyDataSetChanged();
            }
        });
        request.setOnReceiveErrorListener(new OnReceiveErrorListener() {
            @Override
            public void onReceiveError(String code, String result) {
                showToast(result);
            }
        });
        request.post();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断结果
        if (data != null && requestCode == 999) { //999来自注册界面
            // Only a phoneNo extra is forwarded, under result code 999. Any non-null result still
            // finishes the screen, so a return without phoneNo closes it without setting a result.
            if (data.hasExtra("phoneNo")){
                Intent intent = new Intent();
                intent.putExtra("phoneNo", data.getExtras().getString("phoneNo"));
                setResult(999, intent);
            }
            finish();
        }
    }
}
