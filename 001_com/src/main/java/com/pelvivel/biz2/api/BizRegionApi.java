package com.pelvivel.biz2.api;

import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.bean.region.SaveRegionYewu;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The region tree the user picks a region from, and saving the picked region. Callers pass full
 * addresses and JSON bodies.
 */
public interface BizRegionApi {
    /** One level of the region tree: a body with treeClientId, amdId and, when known, userId. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<RegionBean>> getTree(@Url String url, @Body RequestBody body);

    /** Stores the region the user picked. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Call<ResponseSlbBean2<SaveRegionYewu>> save(@Url String url, @Body RequestBody body);
}
