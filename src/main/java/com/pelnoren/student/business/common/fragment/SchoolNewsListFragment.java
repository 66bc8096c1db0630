/*
 * Lists school news in a pull-to-refresh list. The delegate requests schoolNewsList.htm with the
 * school id, app type and page number, and transform returns each page's news and records its
 * size. The adapter over newsList draws the photo, title, "new" flag, intro, time and column name.
 * Tapping a row saves the first visible position and opens InfoDetailActivity with the news
 * fields; when the next refresh finishes, the list is rebound and scrolled back there, and an
 * empty result swaps the list for a tip view.
 */
package com.pelnoren.student.business.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoren.lib.R;
import com.pelnoren.lib.model.bean.NewsBean;
import com.pelnoren.lib.model.respond.NewsListRespond;
import com.pelnoren.lib.util.ImageLoaderUtils;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.lib.view.PullRefreshListDelegate;
import com.pelnoren.lib.view.PullRefreshListFragment;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.activity.InfoDetailActivity;
import com.pelnoren.student.business.common.activity.MainActivity;
import com.lib.base.adapter.AbsBaseAdapter;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.ext.widget.slidingview.SlidingMenu;
import com.lib.base.http.AjaxParams;

import java.util.ArrayList;

/**
 * 校园资讯
 */
public class SchoolNewsListFragment extends
        PullRefreshListFragment<NewsListRespond, NewsBean, AbsBaseAdapter<NewsBean>> implements
        PullRefreshListDelegate.OnChangeDataFinishListener {

    /**
     * 新闻返回数组
     */
    private ArrayList<NewsBean> newsList = new ArrayList<NewsBean>();
    /**
     * Tip shown in place of the list when a refresh leaves the adapter empty.
     */
    private TextView newsTipsShow;
    /**
     * First visible row at the moment an item was opened; set back to 0 once the scroll is
     * restored.
     */
    private int mFirstVisiblePosition;
    /**
     * Size of the most recently received page, set in transform.
     */
    private int mMaxRecordNums;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_info, null);
        // Looked up here because newsTipsShow(boolean) dereferences it from onSubViewCreated
        // onward.
        newsTipsShow = (TextView) view.findViewById(R.id.news_tips_show);
        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);

        setOnItemClickListener(new PullRefreshListDelegate.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    NewsBean bean, int position) {

                // Saved before leaving so the refresh after returning can scroll back to it.
                mFirstVisiblePosition = getPullRefreshListDelegate().getListView().getFirstVisiblePosition();

                String newsId = bean.getNewsId();
                String newsTitle = bean.getTitle();
                String newsIntro = bean.getIntro();
                String newsPhoto = bean.getPhoto();
                String isShare = bean.getIsShare();

                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("newsId", newsId);
                bundle.putString("newsTitle", newsTitle);
                bundle.putString("newsIntro", newsIntro);
                bundle.putString("newsPhoto", newsPhoto);
                bundle.putString("isShare", isShare);
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        // Starts the first load as soon as the view is set up.
        getPullRefreshListDelegate().headerRefreshing();
        setOnChangeDataFinishListener(this);
        // The tip stays hidden until a refresh returns no rows.
        newsTipsShow(false);//默认隐藏此提示

    }

    @Override
    public void onResume() {
        // Both casts require the host to be MainActivity; any other host throws
        // ClassCastException.
        super.onResume();
        ((MainActivity) getActivity()).hideRightBtn();
        // 2: 侧滑菜单不响应触摸
        ((MainActivity) getActivity()).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }


    /**
     * 关闭/显示页面显示
     *
     * @param isShow 是否显示
     */
    private void newsTipsShow(boolean isShow) {
        // Exactly one of the tip and the pull-to-refresh view is visible at a time.
        newsTipsShow.setVisibility(isShow ? View.VISIBLE : View.GONE);
        getPullRefreshListDelegate().getPullToRefreshView().setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public AbsBaseAdapter<NewsBean> newAdapterInstance() {
        return new UniversalAdapter<NewsBean>(getActivity(), newsList, R.layout.layout_info_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, NewsBean item, int position) {
                // 加载图片
                ImageView infoPic = (ImageView) viewHolder.getView(R.id.info_pic);
                ImageLoaderUtils.displayImage(infoPic, item.getPhoto(), true);

                // 加载标题
                viewHolder.setText(R.id.info_title, item.getTitle());

                // 只有最新资讯显示“新”标记
                viewHolder.setVisible(R.id.new_tips, "1".equals(item.getIsNew()));

                // 加载内容
                viewHolder.setText(R.id.info_brief, item.getIntro());

                // 加载时间
                viewHolder.setText(R.id.info_time, item.getPbTime());

                // 加载底标
                viewHolder.setText(R.id.info_colunm_name,
                        item.getColumnName());
                TextView infoColunmName = (TextView) viewHolder.getView(R.id.info_colunm_name);
                // The column name text is colored blue on every bind.
                infoColunmName.setTextColor(getResources().getColor(com.lib.R.color.blue));
            }
        };
    }

    @NonNull
    @Override
    public String getRequestDataUrl() {
        return UrlUtil.getInterfaceUrl("schoolNewsList.htm");
    }

    @Override
    public void onRefreshFinish() {
        // An adapter count of 0 after a refresh shows the tip and hides the list; any rows reverse
        // that.
        newsTipsShow(getPullRefreshListDelegate().getAdapter().getCount() == 0);

        ListView listVies = getPullRefreshListDelegate().getListView();
        // The scroll is restored only when the last page size is at least the saved position. For
        // example, with a saved 8 and a 10-row page it restores; with a saved 12 and a 10-row page
        // it skips and keeps 12. Once the position is reset to 0, later refreshes rebind and
        // select the top.
        if (mMaxRecordNums >= mFirstVisiblePosition) {
            // Runs 50 ms later through the list view's message queue rather than inside the finish
            // callback.
            listVies.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPullRefreshListDelegate().getListView().setAdapter(getPullRefreshListDelegate().getAdapter());
                    getPullRefreshListDelegate().getListView().requestFocusFromTouch();
                    // The header count is added so the selection lands on the saved data row, e.g.
                    // 1 header plus position 4 selects list row 5.
                    getPullRefreshListDelegate().getListView().setSelection(getPullRefreshListDelegate().getListView().getHeaderViewsCount() + mFirstVisiblePosition);
                    mFirstVisiblePosition = 0;
                }
            }, 50);
        }
    }

    @Override
    public void onLoadMoreFinish() {
    }

    @NonNull
    @Override
    public AjaxParams getRequestParams(int lastPage) {
        AjaxParams params = new AjaxParams();
        params.put("schoolId", String.valueOf(StudentAPP.getStudent().getSchoolId()));
        // appType is fixed at "1", the app value per the comment.
        params.put("appType", "1");//app 1 ，微信0
        params.put("pageNo", String.valueOf(lastPage));
        return params;
    }

    @Override
    public ArrayList<NewsBean> transform(NewsListRespond response) {
        // The page size is recorded for the scroll check in onRefreshFinish; a null news list
        // throws NullPointerException here.
        mMaxRecordNums = response.getNewsList().size();
        return response.getNewsList();
    }

}
