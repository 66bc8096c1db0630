/*
 * Retrofit service whose single POST call emits the app configuration as a String.
 */
package com.pelnoren;

import retrofit2.http.POST;

import rx.Observable;

public interface ApiStores {
    @POST("interface/common/appConfig.jsp")
    Observable<String> requestAppConfig();
}
