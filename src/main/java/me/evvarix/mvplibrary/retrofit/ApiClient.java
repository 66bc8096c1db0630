/*
 * Builds a Retrofit whose OkHttp client adds one fixed map of common parameters to every outgoing
 * request before passing it on. The interceptor chooses where the parameters go from the method
 * and the body. A POST with no body, an empty body or a form body gets them as form fields, placed
 * after any fields it already had. Every other request keeps its body and gets them as URL query
 * parameters.
 */
package me.evvarix.mvplibrary.retrofit;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 类名称:ApiClient<br>
 * 类描述:Retrofit 构建<br>
 */
public class ApiClient {

    /**
     * A Retrofit on baseUrl whose interfaces return rx Observables, with String answers. Every
     * request carries the common params: as form fields in a POST without a body or with a form
     * body, as query parameters otherwise.
     */
    public static Retrofit retrofit(String baseUrl, final Map<String, String> commonParams) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                RequestBody body = request.body();
                // contentLength() can throw IOException, which leaves intercept unhandled. A
                // non-form POST body of unknown length (-1) or non-zero length is not rewritten
                // and falls through to the query path.
                if ("POST".equals(request.method()) && (body == null || body.contentLength() == 0 || body instanceof FormBody)) {
                    FormBody.Builder form = new FormBody.Builder();
                    if (body instanceof FormBody) {
                        FormBody old = (FormBody) body;
                        for (int i = 0; i < old.size(); i++) {
                            // addEncoded copies the old fields as already encoded, so they are not
                            // encoded a second time; the common params go through add(), which
                            // encodes them.
                            form.addEncoded(old.encodedName(i), old.encodedValue(i));
                        }
                    }
                    for (Map.Entry<String, String> param : commonParams.entrySet()) {
                        form.add(param.getKey(), param.getValue());
                    }
                    // post() replaces the body. A common key that the form already had is sent
                    // twice, not overwritten.
                    return chain.proceed(request.newBuilder().post(form.build()).build());
                }
                // Reached by GET and other methods, and by any POST whose body is non-empty and
                // not a form.
                HttpUrl.Builder url = request.url().newBuilder();
                for (Map.Entry<String, String> param : commonParams.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                return chain.proceed(request.newBuilder().url(url.build()).build());
            }
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
