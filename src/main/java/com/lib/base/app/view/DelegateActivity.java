/*
 * Extends BaseActivity with a title-bar frame, EventBus registration and two message handlers.
 * When useTitleDelegate is true, both setContentView overloads build, once, a vertical layout with
 * the title bar above a weighted content frame, and they place the page inside that frame.
 * getTitleDelegate builds the same frame if it is called first. A background HandlerThread is
 * started lazily by getBackProcessHandler and quit in onDestroy, both under the activity's lock.
 * onDestroy also unregisters from EventBus and clears pending main-thread messages.
 */
package com.lib.base.app.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lib.R;
import com.lib.custom.config.EventInfo;

import de.greenrobot.event.EventBus;

/**
 * Activity基类，提供：
 * <ul>
 * <li>标题栏：useTitleDelegate() 为 true（默认）时内容放在标题栏 layout_title_bar 下面，由 getTitleDelegate() 操作，
 * 左侧按钮默认关闭本界面；</li>
 * <li>事件总线：useEventDelegate() 为 true 时在 onCreate 中注册到 EventBus、onDestroy 中注销，
 * 收到的 EventInfo 交给 onEvent / onEventMainThread；</li>
 * <li>消息处理：getUIHandler() 的消息在主线程交给 onUIHandleMessage，
 * getBackProcessHandler() 的消息在后台线程交给 onBackProcessHandleMessage。</li>
 * </ul>
 */
public class DelegateActivity extends BaseActivity {

    /**
     * Created with the activity; subclasses receive its messages by overriding onUIHandleMessage.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onUIHandleMessage(msg);
        }
    };
    /**
     * backThread and backHandler stay null until getBackProcessHandler is first called, and both
     * are read and written only while holding this activity's monitor.
     */
    private HandlerThread backThread;
    private Handler backHandler;
    private TitleDelegate titleDelegate;
    private ViewGroup contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventDelegate()) {
            // Registered after super.onCreate; EventBus looks up the onEvent-named methods below
            // when registering.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops pending messages so onUIHandleMessage does not run on a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        synchronized (this) {
            if (backThread != null) {
                // quit stops the looper and discards the messages still queued on it.
                backThread.quit();
            }
        }
        super.onDestroy();
    }

    /**
     * 是否在内容上方显示标题栏
     */
    protected boolean useTitleDelegate() {
        return true;
    }

    /**
     * 是否接收 EventBus 事件
     */
    protected boolean useEventDelegate() {
        return false;
    }

    /**
     * 标题栏；useTitleDelegate() 为 false 时为 null
     */
    public TitleDelegate getTitleDelegate() {
        // Calling this before setContentView builds the frame with an empty content area, and a
        // later setContentView then fills that same frame.
        if (useTitleDelegate()) {
            initTitleFrame();
        }
        return titleDelegate;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (useTitleDelegate()) {
            initTitleFrame();
            // Clears the earlier content, so a repeated setContentView replaces the page instead
            // of stacking views; the title bar stays.
            contentFrame.removeAllViews();
            // attachToRoot true adds the inflated layout to contentFrame, using the layout
            // parameters from the layout's root.
            getLayoutInflater().inflate(layoutResID, contentFrame, true);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (useTitleDelegate()) {
            initTitleFrame();
            contentFrame.removeAllViews();
            contentFrame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * 建立标题栏在上、内容区在下的界面（只建一次）
     */
    private void initTitleFrame() {
        // contentFrame doubles as the built-once flag; titleDelegate is set in the same call.
        if (contentFrame != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View titleBar = getLayoutInflater().inflate(R.layout.layout_title_bar, root, false);
        root.addView(titleBar);
        contentFrame = new FrameLayout(this);
        // A height of 0 with weight 1 makes the content take all the space below the title bar's
        // own height.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // super places root as the window content; the override here would instead add root inside
        // contentFrame.
        super.setContentView(root);
        titleDelegate = new TitleDelegate(titleBar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default the left action closes only this activity;
                // TitleDelegate.setLeftOnClick replaces it.
                finish();
            }
        });
    }

    /**
     * EventBus 在发送事件的线程中调用
     */
    public void onEvent(EventInfo eventInfo) {
    }

    /**
     * EventBus 在主线程中调用
     */
    public void onEventMainThread(EventInfo eventInfo) {
    }

    /**
     * 主线程的Handler，消息交给 onUIHandleMessage
     */
    public Handler getUIHandler() {
        return uiHandler;
    }

    /**
     * 后台线程的Handler（首次调用时启动该线程，onDestroy 时结束），消息交给 onBackProcessHandleMessage
     */
    public synchronized Handler getBackProcessHandler() {
        // Because the method is synchronized, the thread starts only once even when several
        // threads make the first call together.
        if (backHandler == null) {
            // The thread is named after the concrete activity class.
            backThread = new HandlerThread(getClass().getSimpleName());
            backThread.start();
            // getLooper blocks until the started thread has its looper ready, so the handler is
            // never built on a null looper.
            backHandler = new Handler(backThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    onBackProcessHandleMessage(msg);
                }
            };
        }
        return backHandler;
    }

    public void onUIHandleMessage(Message msg) {
    }

    public void onBackProcessHandleMessage(Message msg) {
    }

    public void sendHandler(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendHandler(Handler handler, int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /**
     * 延迟 delayMillis 毫秒发送
     */
    public void sendHandler(Handler handler, int what, long delayMillis) {
        // Only delayed messages on uiHandler are dropped by onDestroy if they are still pending.
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
