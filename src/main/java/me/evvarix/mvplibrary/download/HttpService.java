/*
 * Declares one Retrofit GET that streams the body of any full URL, sending the given string as the
 * RANGE header, as an RxJava Observable.
 */
package me.evvarix.mvplibrary.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 类名称:HttpService<br>
 * 类描述:下载接口<br>
 */

public interface HttpService {

    /**
     * Streaming keeps Retrofit from buffering the whole body in memory.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);

}
