/*
 * Fills item_school_list rows through BaseQuickAdapter. For each SchoolListBean.DataResultBean, it
 * writes the school name, the position value and the address as text into the row's three
 * TextViews.
 */
package com.pelnoren.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gzjt.mdsstudent.R;
import com.pelnoren.student.business.common.model.SchoolListBean;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolListBean.DataResultBean> {

    public SchoolListAdapter(List<SchoolListBean.DataResultBean> data) {
        // The layout id and data list go to the base adapter, which inflates rows and calls
        // convert for each item.
        super(R.layout.item_school_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListBean.DataResultBean item) {

        helper.setText(R.id.tv_name, item.getSchoolName());
        // getPosition fills the distance view.
        helper.setText(R.id.tv_distance, item.getPosition());
        helper.setText(R.id.tv_address, item.getAddress());

    }
}
