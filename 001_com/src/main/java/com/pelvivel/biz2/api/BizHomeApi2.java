package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.dthome.NewsBean;
import com.pelvivel.biz2.bean.home.ClassificationListByPageBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Home news banner of the older home page. Callers pass full addresses.
 */
public interface BizHomeApi2 {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<NewsBean>> getBanner(@Url String url, @Body RequestBody body);

    /**
     * One page of a column's content entries (the recommended news list).
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<ClassificationListByPageBean>> getClassificationListByPage(@Url String url, @Body RequestBody body);
}
