/*
 * Retrofit service for two POST calls whose full address the caller passes in through the Url
 * parameter; each sends a prebuilt request body with fixed JSON headers and parses the reply as
 * MyCreateListBean.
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

    //我创建的列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST
    Call<MyCreateListBean> getMyCreates(@Url String url, @Body RequestBody body);

    //我创建的列表信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST
    Call<MyCreateListBean> getMyCreateInfo(@Url String url, @Body RequestBody body);

}
