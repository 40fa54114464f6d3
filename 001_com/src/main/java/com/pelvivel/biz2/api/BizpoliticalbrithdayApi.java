/*
 * Declares ten Retrofit POST calls for the political-birthday features. Each method takes the
 * complete request address through @Url, which replaces the base URL, and a prebuilt RequestBody,
 * and sends JSON headers. It returns a Call that does nothing until it is executed or enqueued,
 * and the reply is read into ResponseSlbBean2 wrapping the bean named in its type.
 */
package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.politicalbirthday.BirthdaySameMumberBean;
import com.pelvivel.biz2.bean.politicalbirthday.BirthdayTipBean;
import com.pelvivel.biz2.bean.politicalbirthday.BlessGiftBean;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListBean;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.pelvivel.biz2.bean.politicalbirthday.SendGiftListBean;
import com.pelvivel.biz2.bean.politicalbirthday.ShowWishBean;
import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Political-birthday services: birthday tips, gifts sent, received and blessed, and wishes.
 * Callers pass full addresses.
 */
public interface BizpoliticalbrithdayApi {
    /**
     * Parses into SendGiftListBean, the same type getSendGiftList uses, so code reading either the
     * received or the sent list handles one shape.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<SendGiftListBean>> getReceiveGiftList(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GiftListBean>> getGiftList(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<SendGiftListBean>> getSendGiftList(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BlessGiftBean>> getBlessGift(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BirthdayTipBean>> getbirthdaytip(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BirthdaySameMumberBean>> SamebirthdayNum(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<GiftListTime>> getGiftListTime(@Url String url, @Body RequestBody body);

    /**
     * Replies with BirthdayTipBean, the type getbirthdaytip also uses, so a send result is read
     * through the tip bean's fields.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BirthdayTipBean>> sendbirthdayGift(@Url String url, @Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<ZZSRBirthDayBean>> requestWishData(@Url String url, @Body RequestBody body);

    /**
     * The body is passed on as built and nothing here adds or checks a field, so the caller must
     * put into the JSON every parameter the address expects.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<ShowWishBean>> showWish(@Url String url, @Body RequestBody body);
}
