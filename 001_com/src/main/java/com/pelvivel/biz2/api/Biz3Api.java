/*
 * Declares Retrofit POST calls for home-screen data. Each takes its request path through @Url, so
 * one interface serves any endpoint, along with a prepared RequestBody that is sent as given.
 * Every method sends JSON Content-Type and Accept headers plus a package_name header. Each returns
 * a Call whose body is parsed into ResponseSlbBean2 wrapping the named bean, and nothing is sent
 * until the caller executes or enqueues that Call.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.home.ClassificationListBean;
import com.pelvivel.biz2.bean.home.ClassificationListByPageBean;
import com.pelvivel.biz2.bean.home.FAppCheckUseBean;
import com.pelvivel.biz2.bean.home.FBannerBean;
import com.pelvivel.biz2.bean.home.FWechatJumpBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Biz3Api {
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    @POST
    Call<ResponseSlbBean2<BjyyBeanYewu1>> getyy1(@Url String path, @Body RequestBody ywuBean);

    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    @POST
    Call<ResponseSlbBean2<BjyyBeanYewu4>> getcate1(@Url String path, @Body RequestBody ywuBean);

    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    Call<ResponseSlbBean2<FAppCheckUseBean>> get_app_check_use(@Url String path, @Body RequestBody ywuBean);

    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    @POST
    Call<ResponseSlbBean2<FBannerBean>> get_banner(@Url String path, @Body RequestBody ywuBean);

    // app 微信跳转
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    Call<ResponseSlbBean2<FWechatJumpBean>> get_wechat_jump1(@Url String path, @Body RequestBody ywuBean);

    /**
     * getClassificationList and getClassificationBanner parse into the same ClassificationListBean
     * type, so only the path decides which data comes back.
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    Call<ResponseSlbBean2<ClassificationListBean>> getClassificationList(@Url String path, @Body RequestBody ywuBean);

    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    Call<ResponseSlbBean2<ClassificationListBean>> getClassificationBanner(@Url String path, @Body RequestBody ywuBean);

    /**
     * Same shape as the calls above, but the reply is parsed into ClassificationListByPageBean.
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json", "package_name:com.example.app"})
    Call<ResponseSlbBean2<ClassificationListByPageBean>> getClassificationListByPage(@Url String path, @Body RequestBody ywuBean);
}
