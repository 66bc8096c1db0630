/*
 * A base fragment with three opt-in pieces: EventBus registration tied to onCreate and onDestroy,
 * a back action on the title bar's left view, and a main-thread Handler that routes messages to
 * onUIHandleMessage. Subclasses turn the first two on by overriding useEventDelegate and
 * useTitleDelegate. useEventDelegate is read in onCreate, and useTitleDelegate in onViewCreated.
 * onDestroy undoes the registration and drops queued handler messages.
 */
package com.lib.base.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lib.R;
import com.lib.base.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类，提供：
 * <ul>
 * <li>事件总线：useEventDelegate() 为 true 时在 onCreate 中注册到 EventBus、onDestroy 中注销；</li>
 * <li>标题栏：useTitleDelegate() 为 true 时，布局中的标题栏（layout_title_bar 的各id）左侧按钮执行返回键的操作；</li>
 * <li>消息处理：getUIHandler() 的消息在主线程交给 onUIHandleMessage。</li>
 * </ul>
 */
public class BaseFragment extends Fragment {

    /**
     * Bound to the main looper explicitly, so a message sent from any thread is handled on the
     * main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onUIHandleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventDelegate()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null when the layout lacks the title bar id, so turning the flag on
        // without the bar wires nothing.
        View left = useTitleDelegate() ? view.findViewById(R.id.title_bar_left_layout) : null;
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the host activity's back handling, so the fragment back stack or the
                    // activity finish behaves as it does for the back key.
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Tests the actual registration rather than useEventDelegate, so unregistering follows
        // what onCreate really did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A null token removes every pending message and callback, so onUIHandleMessage is not
        // called after the fragment is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 布局中是否带标题栏
     */
    protected boolean useTitleDelegate() {
        return false;
    }

    /**
     * 是否接收 EventBus 事件
     */
    protected boolean useEventDelegate() {
        return false;
    }

    /**
     * 所在的Activity，用作请求的发起者
     */
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and returns null when the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    /**
     * 是否已依附在未结束的Activity上
     */
    public boolean isAlive() {
        // isAdded is checked first, so getActivity is non-null by the time isFinishing is called.
        return isAdded() && !getActivity().isFinishing();
    }

    /**
     * 关闭所在的Activity
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void showToast(String text) {
        ToastUtil.showShort(text);
    }

    /**
     * 主线程的Handler，消息交给 onUIHandleMessage
     */
    public Handler getUIHandler() {
        return uiHandler;
    }

    public void onUIHandleMessage(Message msg) {
    }

    public void sendHandler(Handler handler, int what, Object obj) {
        // obtainMessage takes a pooled Message; what and obj are what onUIHandleMessage receives
        // when the handler is getUIHandler().
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
