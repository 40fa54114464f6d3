/*
 * Retrofit service declaring two POST calls. Each sends a caller-built body to a URL given at call
 * time and parses the reply as MyCreateListBean.
 */
package com.pelvivel.biz2.api.personalzone;

import com.pelvivel.biz2.bean.work.MyCreateListBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WorkApi {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    public Call<MyCreateListBean> getMyCreates(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    public Call<MyCreateListBean> getMyCreateInfo(@Url String url, @Body RequestBody body);

}
