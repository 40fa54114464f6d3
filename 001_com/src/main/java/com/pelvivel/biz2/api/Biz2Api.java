package com.pelvivel.biz2.api;

import retrofit2.http.Headers;
import retrofit2.http.Body;
import okhttp3.RequestBody;
import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.bean.RefreshTokenBean;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Token refresh and file upload.
 */
public interface Biz2Api {
    /**
     * OAuth2 token endpoint: grant_type and refresh_token are sent as form fields.
     */
    @FormUrlEncoded
    @POST
    Call<RefreshTokenBean> refreshToken(@Url String url, @FieldMap Map<String, String> fields);

    /**
     * Uploads one file to the file server. url is the upload address from the init reply, key its
     * access key, time the timestamp and sign the MD5 of the secret followed by time.
     */
    @Multipart
    @POST
    Call<ResponseSlbBean2<FcomBean>> get_file1(@Url String url, @Query("key") String key, @Query("time") String time, @Query("sign") String sign, @Part MultipartBody.Part file);

    /**
     * The apps of the user's organisation for the current city: a JSON body with userId,
     * identityId, orgId and cityName; the path is the app service's own.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<BjyyBeanYewu11>> getyy22(@Url String url, @Body RequestBody body);
}
