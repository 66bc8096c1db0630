/*
 * Shows the student's notices in a pull-to-refresh list, where a row can be marked read by tapping
 * its status label or deleted by swiping open a red menu item. The base fragment's delegate
 * requests pages from notice.htm using getRequestParams, passes each response through transform,
 * and feeds the rows into the adapter built on list. The delete handler indexes list by position,
 * and the read-status handler scans it by noticeId. The list reloads from the header on resume, on
 * a Refresh_notice event and after a successful delete, and every delete or read-status reply
 * posts Refresh_message_count.
 */
package com.pelnoren.student.business.common.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gzjt.mdsstudent.R;
import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.lib.request.OnReceiveErrorListener;
import com.pelnoren.lib.request.OnReceiveSuccessListener;
import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.lib.view.PullRefreshListDelegate;
import com.pelnoren.lib.view.PullRefreshListFragment;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.Notice;
import com.pelnoren.student.business.common.model.NoticeListResult;
import com.pelnoren.student.business.common.model.respond.LoginRespond;
import com.pelnoren.student.business.common.request.UpdateNoticeReadStatusRequest;
import com.lib.base.adapter.UniversalAdapter;
import com.lib.base.adapter.UniversalViewHolder;
import com.lib.base.app.BaseApp;
import com.lib.base.http.AjaxParams;
import com.lib.base.utils.ToastUtil;
import com.lib.base.utils.UnitUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.ext.widget.swipemenulistview.SwipeMenu;
import com.lib.ext.widget.swipemenulistview.SwipeMenuCreator;
import com.lib.ext.widget.swipemenulistview.SwipeMenuItem;
import com.lib.ext.widget.swipemenulistview.SwipeMenuListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class RightFragment extends PullRefreshListFragment<NoticeListResult, Notice, UniversalAdapter<Notice>> {

    /**
     * Backing list shared with the adapter; swipe-menu positions index straight into it, so a
     * row's position must equal its index here.
     */
    private ArrayList<Notice> list = new ArrayList<>();

    @Override
    public boolean useTitleDelegate() {
        return true;
    }

    @Override
    protected boolean useEventDelegate() {
        return true;
    }

    /**
     * EventBus delivers every EventInfo here on the main thread; only Refresh_notice acts, by
     * starting a header refresh, and all other types are ignored.
     */
    public void onEventMainThread(EventInfo event) {
        if (event.type == EventType.Refresh_notice) {
            getPullRefreshListDelegate().headerRefreshing();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_main_right, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void onSubViewCreated(View view, Bundle savedInstanceState) {
        super.onSubViewCreated(view, savedInstanceState);

        // After each refresh completes the app notification is removed, so reloading this list
        // clears the pending notice alert; load-more completion does nothing.
        getPullRefreshListDelegate()
                .setOnChangeDataFinishListener(new PullRefreshListDelegate.OnChangeDataFinishListener() {   //数据监听回调
                    @Override
                    public void onRefreshFinish() {
                        BaseApp.getInstance().removeNotification();//取消通知显示消息
                    }

                    @Override
                    public void onLoadMoreFinish() {

                    }
                });

        //设置侧滑属性
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                // Opaque red-orange background built from RGB components 249, 63, 37.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // Width of 60dp converted to pixels for the screen density, e.g. 120px on a
                // density of 2.0.
                deleteItem.setWidth(UnitUtil.dp2px(getActivity(), 60));
                deleteItem.setTitle(getString(R.string.right_msg_del));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                // Only one item is added, so this delete item always arrives as index 0 in
                // onMenuItemClick.
                menu.addMenuItem(deleteItem);
            }
        };
        ((SwipeMenuListView) getPullRefreshListDelegate().getListView()).setMenuCreator(creator);

        listenDelNoticeClick();
    }

    /**
     * 监听删除通知
     */
    private void listenDelNoticeClick() {
        ((SwipeMenuListView) getPullRefreshListDelegate().getListView())
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // Index 0 is the delete item created above; any other index falls through
                        // and does nothing.
                        switch (index) {
                            case 0:// 右滑第一个菜单项，删除
                                // position is used directly as an index into list, so it must
                                // match the adapter's row order.
                                delNotice(list.get(position), position);
                                break;
                        }
                        return false;
                    }
                });
    }

    /**
     * Posts delNotice.htm with the school, notice and student ids and the access token, behind a
     * loading dialog. The list is not edited locally: on success it reloads from the server, and
     * Refresh_message_count is posted so unread counts elsewhere update.
     */
    private void delNotice(Notice notice, final int pos) {
        SimpleRequest<LoginRespond> request = new SimpleRequest<>(getBaseActivity());
        AjaxParams params = new AjaxParams();
        params.put("schoolId", StudentAPP.getStudent().schoolId);
        params.put("noticeId", notice.getNoticeId());
        params.put("studentId", StudentAPP.getStudent().getStudentId());
        params.put("accessToken", StudentAPP.getStudent().accessToken);
        request.setParams(params);
        String url = UrlUtil.getInterfaceUrl("delNotice.htm");
        request.setUrl(url);
        request.setClz(LoginRespond.class);
        request.setLoadingDialog(true);
        request.setOnReceiveSuccessListener(new OnReceiveSuccessListener<LoginRespond>() {
            @Override
            public void onReceiveSuccess(LoginRespond result) {
                ToastUtil.showLong(getString(R.string.right_msg_del_success));
                // Reloading instead of removing the row keeps list, and therefore swipe positions,
                // in the server's order.
                getPullRefreshListDelegate().headerRefreshing();
                EventBus.getDefault().post(new EventInfo(EventType.Refresh_message_count));
            }
        });
        request.setOnReceiveErrorListener(new SimpleRequest.SimpleReceiveErrorListener() {
            @Override
            public void onReceiveError(String errCode, String errStr) {
                // The base SimpleReceiveErrorListener handling runs first, then the failure toast
                // is shown.
                super.onReceiveError(errCode, errStr);
                ToastUtil.showLong(getString(R.string.right_msg_del_fail));
            }
        });
        request.post();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the header, so the list matches the server each time the
        // fragment returns to the foreground.
        getPullRefreshListDelegate().headerRefreshing();
    }

    @NonNull
    @Override
    public UniversalAdapter<Notice> newAdapterInstance() {
        // The adapter keeps list itself: a refresh replaces its rows and load more appends.
        return new UniversalAdapter<Notice>(getActivity(), list, R.layout.message_center_item) {
            @Override
            public void setupViews(UniversalViewHolder viewHolder, final Notice item, int position) {
                viewHolder.setText(R.id.tv_messageContent, item.getContent());
                viewHolder.setText(R.id.tv_messageDate, item.getNoticeTime());
                final TextView readStatus = (TextView) viewHolder.getView(R.id.tv_messageStatus);
                if ("0".equals(item.getReadStatus())) {
                    readStatus.setBackground(getResources().getDrawable(R.drawable.message_status_border));
                    readStatus.setText(R.string.right_msg_know);
                    readStatus.setTextColor(getResources().getColor(com.lib.R.color.white));
                } else {
                    readStatus.setBackgroundColor(getResources().getColor(com.lib.R.color.white));
                    readStatus.setText(R.string.right_msg_has_read);
                    readStatus.setTextColor(getResources().getColor(com.lib.R.color.text_light));
                }
                readStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping sends the update without a loading dialog, whether the row is
                        // unread or already read.
                        UpdateNoticeReadStatusRequest updateNoticeReadStatusRequest = new UpdateNoticeReadStatusRequest(getBaseActivity());
                        updateNoticeReadStatusRequest.setLoadingDialog(false);
                        updateNoticeReadStatusRequest.setParams(StudentAPP.getStudent().getStudentId(), item.getNoticeId());
                        updateNoticeReadStatusRequest.setOnReceiveSuccessListener(new OnReceiveSuccessListener<BaseRespond>() {
                            @Override
                            public void onReceiveSuccess(BaseRespond result) {
                                // Only a notice that was unread changes anything: the label
                                // switches to the read style at once, the matching entry is
                                // flagged "1", the adapter rebinds and the count event is posted;
                                // tapping an already read row succeeds silently.
                                if ("0".equals(item.getReadStatus())) {
                                    readStatus.setBackgroundColor(getResources().getColor(com.lib.R.color.white));
                                    readStatus.setText(R.string.right_msg_has_read);
                                    readStatus.setTextColor(getResources().getColor(com.lib.R.color.text_light));

                                    // Matched by noticeId and stops at the first match; if no
                                    // entry matches, nothing is flagged even though the label has
                                    // already changed.
                                    for (Notice notice : list) {
                                        if (notice.getNoticeId().equals(item.getNoticeId())) {
                                            notice.setReadStatus("1");
                                            break;
                                        }
                                    }

                                    // Rebinding takes the style from the updated status, so a
                                    // recycled row keeps showing it as read.
                                    notifyDataSetChanged();
                                    EventBus.getDefault().post(new EventInfo(EventType.Refresh_message_count));
                                }
                            }
                        });
                        updateNoticeReadStatusRequest.setOnReceiveErrorListener(new OnReceiveErrorListener() {
                            @Override
                            public void onReceiveError(String errCode, String errStr) {
                                // mContext is the adapter's own context, used here for the failure
                                // text.
                                ToastUtil.showShort(mContext.getString(R.string.right_msg_modify_status_fail));
                                // Posted on failure too, so the unread count is re-synced even
                                // though the status did not change.
                                EventBus.getDefault().post(new EventInfo(EventType.Refresh_message_count));
                            }
                        });
                        updateNoticeReadStatusRequest.post();
                    }
                });
            }
        };
    }

    @NonNull
    @Override
    public String getRequestDataUrl() {
        return UrlUtil.getInterfaceUrl("notice.htm");
    }

    @NonNull
    @Override
    public AjaxParams getRequestParams(int lastPage) {
        AjaxParams params = new AjaxParams();
        params.put("studentId", StudentAPP.getStudent().getStudentId());
        // lastPage comes from the delegate and is sent as pageNo; only studentId goes with it,
        // with no token or school id.
        params.put("pageNo", String.valueOf(lastPage));
        return params;
    }

    @Override
    public ArrayList<Notice> transform(NoticeListResult response) {
        // list is the adapter's own list: the delegate replaces it on refresh and appends to it
        // on load more, so it is not refilled here.
        // The cast requires getNoticeList() to return an ArrayList, or it throws
        // ClassCastException.
        return (ArrayList<Notice>) response.getNoticeList();
    }

}
