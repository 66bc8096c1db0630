/*
 * Each request object holds a url, form params and an optional loading dialog, and sends through
 * one FinalHttp shared by all requests. post() and get() each pass a fresh RequestCallBack, which
 * shows and dismisses the dialog and forwards start, progress, success and failure to the
 * listener. It forwards only while isAlive() finds the owning activity or fragment usable. Set
 * url, params, dialog flag and listener before calling post() or get().
 */
package com.lib.custom.http;

import android.app.Activity;

import com.lib.base.FinalHttp;
import com.lib.base.app.view.BaseActivity;
import com.lib.base.app.view.BaseFragment;
import com.lib.base.http.AjaxCallBack;
import com.lib.base.http.AjaxParams;
import com.lib.custom.http.listener.OnRequestListener;
import com.lib.custom.view.LoadingDialog;

/**
 * Http请求的基类：url、表单参数、可选的加载对话框，结果以字符串交给 OnRequestListener。
 * 可在任意线程调用 post()/get()，回调都在主线程；所属界面已结束时不再回调。
 */
public class BaseRequest {

    /**
     * Static, so every request shares one client and its settings.
     */
    private static final FinalHttp finalHttp = new FinalHttp();

    /**
     * Protected and pre-created so subclasses can add fields; setParams replaces the whole object.
     */
    protected AjaxParams params = new AjaxParams();
    /**
     * Exactly one of activity and fragment is non-null, fixed by the constructor used.
     */
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private String url;
    private boolean isShowLoadingDialog = false;
    private LoadingDialog loadingDialog;
    private OnRequestListener onRequestListener;

    public BaseRequest(BaseActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BaseRequest(BaseFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(AjaxParams params) {
        this.params = params;
    }

    /**
     * 请求期间是否显示加载对话框，默认不显示
     */
    public void setLoadingDialog(boolean isShowLoadingDialog) {
        this.isShowLoadingDialog = isShowLoadingDialog;
    }

    public void setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
    }

    /**
     * 发起请求的界面所在的Activity；fragment未依附时为 null
     */
    public Activity getContext() {
        // In the fragment case getActivity() is null before attach and after detach.
        return activity != null ? activity : fragment.getActivity();
    }

    public void post() {
        finalHttp.post(url, params, new RequestCallBack());
    }

    public void get() {
        finalHttp.get(url, params, new RequestCallBack());
    }

    /**
     * 发起请求的界面是否还在
     */
    private boolean isAlive() {
        Activity context = getContext();
        // Requires an activity that is neither finishing nor destroyed, and for a fragment also
        // isAdded(), so a detached fragment gets no callbacks even while its old activity lives.
        return context != null && !context.isFinishing() && !context.isDestroyed()
                && (fragment == null || fragment.isAdded());
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so a later request on the same object starts without a stale dialog reference.
        loadingDialog = null;
    }

    private class RequestCallBack extends AjaxCallBack<String> {

        @Override
        public void onStart() {
            // A dead owner gets no dialog and no onStart, so the dialog is only created with a
            // non-null context.
            if (!isAlive()) {
                return;
            }
            if (isShowLoadingDialog) {
                loadingDialog = LoadingDialog.create(getContext());
                loadingDialog.show();
            }
            if (onRequestListener != null) {
                onRequestListener.onStart();
            }
        }

        @Override
        public void onLoading(long count, long current) {
            if (isAlive() && onRequestListener != null) {
                onRequestListener.onLoading(count, current);
            }
        }

        @Override
        public void onSuccess(String result) {
            // Dismissed before the alive check so the dialog closes even when the callback is
            // skipped.
            dismissLoadingDialog();
            if (isAlive() && onRequestListener != null) {
                onRequestListener.onSuccess(result);
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            dismissLoadingDialog();
            if (isAlive() && onRequestListener != null) {
                // The Throwable is not passed on; the listener receives only the error number and
                // message.
                onRequestListener.onError(errorNo, strMsg);
            }
        }
    }
}
