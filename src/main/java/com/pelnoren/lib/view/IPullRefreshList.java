package com.pelnoren.lib.view;

import android.support.annotation.NonNull;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.lib.base.adapter.AbsBaseAdapter;
import com.lib.base.http.AjaxParams;

import java.util.ArrayList;

/**
 * Function:下拉刷新列表的接口
 */
public interface IPullRefreshList<Respond extends BaseRespond, DataVo, Adapter extends AbsBaseAdapter<DataVo>> {
    
    /**
     * 数据请求参数
     *
     * @param pageIndex
     * @return
     */
    @NonNull
    AjaxParams getRequestParams(int pageIndex);
    
    /**
     * 获取请求接口
     *
     * @return
     */
    @NonNull
    String getRequestDataUrl();
    
    /**
     * 转化为可以使用的数据列表
     *
     * @param respond
     */
    ArrayList<DataVo> transform(Respond respond);
    
    /**
     * 获取Adapter的实例
     *
     * @return
     */
    @NonNull
    Adapter newAdapterInstance();
    
}
