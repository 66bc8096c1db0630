/*
 * Sends a request through BaseRequest and routes each outcome to one of several listeners. Both
 * constructors run init, which adds the stored accessToken when BufData exists, installs the
 * OnRequestListener and then calls subInit. A network failure goes to onRequestErrorListener, or
 * else to the business error listener; a body is parsed by handleResult into the class from getClz
 * and routed by retCode. Listeners may be set after construction, since they are read only when a
 * result arrives.
 */
package com.pelnoren.lib.request;

import com.google.gson.JsonParseException;
import com.lib.base.app.BaseApp;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;
import com.lib.base.bean.BufData;
import com.lib.base.utils.CheckUtils;
import com.lib.base.utils.JsonUtil;
import com.lib.base.utils.ToastUtil;
import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.lib.custom.http.BaseRequest;
import com.lib.custom.http.listener.OnRequestErrorListener;
import com.lib.custom.http.listener.OnRequestListener;
import com.pelnoren.lib.constants.ConstantStatusCode;
import com.pelnoren.lib.model.respond.BaseRespond;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * 把服务器的JSON应答用Gson解析为T再分发：retCode为"0"或没有retCode时成功，"224"为系统关闭
 * （回调系统关闭监听并发送System_Close_APP事件），其它为业务错误。登录后自动带上accessToken。
 */
public class SimpleRequest<T extends BaseRespond> extends BaseRequest {

    private Class<T> clz;
    private OnReceiveSuccessListener<T> onReceiveSuccessListener;
    /**
     * Defaults to a toast; setting null silences business errors, and also network errors when no
     * onRequestErrorListener is set.
     */
    private OnReceiveErrorListener onReceiveErrorListener = new SimpleReceiveErrorListener();
    private OnReceiveSystemCloseListener onReceiveSystemCloseListener;
    private OnRequestErrorListener onRequestErrorListener;

    public SimpleRequest(BaseActivity activity) {
        super(activity);
        init();
    }

    public SimpleRequest(BaseFragment fragment) {
        super(fragment);
        init();
    }

    private void init() {
        BufData bufData = BaseApp.getInstance().bufData;
        // Without BufData no accessToken is sent.
        if (bufData != null) {
            params.put("accessToken", bufData.accessToken);
        }
        setOnRequestListener(new OnRequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Called when the transport succeeds; the body can still carry an error retCode.
                handleResult(result);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // The network listener wins; otherwise the business listener gets the error number
                // as the code with a fixed "network connection failed" message.
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onError(errorNo, strMsg);
                } else if (onReceiveErrorListener != null) {
                    onReceiveErrorListener.onReceiveError(String.valueOf(errorNo), "网络连接失败，请检查网络");
                }
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
        // Runs last, so subclasses find accessToken already in params.
        subInit();
    }

    /**
     * 子类在构造时的初始化（url、固定参数），在accessToken加入参数之后调用
     */
    protected void subInit() {
    }

    /**
     * 应答解析成的类；不设置时取子类声明的泛型参数，再没有则为BaseRespond
     */
    public void setClz(Class<T> clz) {
        this.clz = clz;
    }

    /**
     * @return 本请求，便于接着调用 post()
     */
    public SimpleRequest<T> setOnReceiveSuccessListener(OnReceiveSuccessListener<T> onReceiveSuccessListener) {
        this.onReceiveSuccessListener = onReceiveSuccessListener;
        return this;
    }

    /**
     * 业务错误监听，默认为SimpleReceiveErrorListener；设为null则忽略错误
     */
    public void setOnReceiveErrorListener(OnReceiveErrorListener onReceiveErrorListener) {
        this.onReceiveErrorListener = onReceiveErrorListener;
    }

    public void setOnReceiveSystemCloseListener(OnReceiveSystemCloseListener onReceiveSystemCloseListener) {
        this.onReceiveSystemCloseListener = onReceiveSystemCloseListener;
    }

    /**
     * 网络错误监听；不设置时网络错误交给业务错误监听
     */
    public void setOnRequestErrorListener(OnRequestErrorListener onRequestErrorListener) {
        this.onRequestErrorListener = onRequestErrorListener;
    }

    @SuppressWarnings("unchecked")
    private Class<T> getClz() {
        if (clz != null) {
            return clz;
        }
        // Reads the type argument of the runtime class's superclass: for a subclass declared as
        // extending SimpleRequest<NewsListRespond> this yields NewsListRespond. A direct new
        // SimpleRequest<...>() has BaseRequest as its superclass, which is not parameterized here,
        // so it gets BaseRespond unless setClz was called.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A type variable or a parameterized type as the argument is not a Class, so it also
            // falls back to BaseRespond.
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
        }
        return (Class<T>) BaseRespond.class;
    }

    private void handleResult(String result) {
        T respond;
        try {
            respond = JsonUtil.getInstance().fromJson(result, getClz());
        } catch (JsonParseException e) {
            respond = null;
        }
        // A null parse result and a JsonParseException both end here, reported as code "-1".
        if (respond == null) {
            if (onReceiveErrorListener != null) {
                onReceiveErrorListener.onReceiveError("-1", "数据解析失败");
            }
        } else if (respond.retCode == null || "0".equals(respond.retCode)) {
            if (onReceiveSuccessListener != null) {
                onReceiveSuccessListener.onReceiveSuccess(respond);
            }
        } else if ("224".equals(respond.retCode)) {
            if (onReceiveSystemCloseListener != null) {
                onReceiveSystemCloseListener.onReceiveSystemClose();
            }
            EventBus.getDefault().post(new EventInfo(EventType.System_Close_APP));
        } else if (onReceiveErrorListener != null) {
            onReceiveErrorListener.onReceiveError(respond.retCode, respond.errMsg);
        }
    }

    /**
     * 默认的业务错误处理：提示errMsg，没有errMsg时提示错误码对应的文字
     */
    public static class SimpleReceiveErrorListener implements OnReceiveErrorListener {

        @Override
        public void onReceiveError(String retCode, String errMsg) {
            // errMsg takes priority; without it the text comes from ConstantStatusCode for the
            // code, and with neither nothing is shown.
            if (CheckUtils.isAvailable(errMsg)) {
                ToastUtil.showShort(errMsg);
            } else if (retCode != null) {
                ToastUtil.showShort(ConstantStatusCode.getReturnCodeConst(retCode));
            }
        }
    }
}
