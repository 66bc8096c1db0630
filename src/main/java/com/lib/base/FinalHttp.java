/*
 * A thin front for HTTP requests: each call builds one HttpHandler and passes it to
 * ThreadExecutor. get and post differ only in the isPost flag and pass no target file, so the
 * result arrives as a String. download passes a target path and the resume flag, so the result is
 * a File, and it returns the handler so the caller can stop the transfer later.
 */
package com.lib.base;

import com.lib.base.core.ThreadExecutor;
import com.lib.base.http.AjaxCallBack;
import com.lib.base.http.AjaxParams;
import com.lib.base.http.HttpHandler;

import java.io.File;

/**
 * Http客户端（HttpURLConnection）：表单POST、GET和文件下载。请求在线程池中执行，回调在主线程。
 */
public class FinalHttp {

    public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        // Passing a null target is what makes HttpHandler buffer the body and deliver it as text.
        ThreadExecutor.execute(new HttpHandler<String>(url, false, params, null, false, callBack));
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        ThreadExecutor.execute(new HttpHandler<String>(url, true, params, null, false, callBack));
    }

    /**
     * 下载文件
     *
     * @param target   保存的文件路径
     * @param isResume 文件已存在时是否断点续传
     * @return 用于停止下载的handler
     */
    public HttpHandler<File> download(String url, AjaxParams params, String target, boolean isResume,
                                      AjaxCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, false, params, target, isResume, callBack);
        ThreadExecutor.execute(handler);
        return handler;
    }
}
