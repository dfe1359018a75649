/*
 * Retrofit service with one GET to a per-call absolute URL, parsed into Example.
 */
package com.solsarex.numberlocation.callerscreenid.location.Ads;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface APIInterface {
    @GET
    Call<Example> keyRequestCall(@Url String url);
}
