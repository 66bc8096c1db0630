/*
 * Base presenter that builds the API interface against the school server, passing the client
 * builder a map that holds appType=android.
 */
package com.pelnoren.student.mvp;

import com.pelnoren.ApiStores;

import java.util.HashMap;

import me.evvarix.mvplibrary.mvp.BasePresenter;
import me.evvarix.mvplibrary.retrofit.ApiClient;

public class BaseDrivePresenter<V> extends BasePresenter<V> {

    public static final int CODE_CLASH = 10001;

    /**
     * Null until initApiStores runs; subclasses call through it.
     */
    public ApiStores apiStores;

    @Override
    protected void initApiStores() {
        HashMap<String, String> baseUrl = new HashMap<>();
        baseUrl.put("appType", "android");
        apiStores = ApiClient.retrofit("http://www.school-portal.example/", baseUrl).create(ApiStores.class);
    }


}
