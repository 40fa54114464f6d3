/*
 * Retrofit service that posts raw JSON to a caller-supplied @Url and deserializes the reply into a
 * wrapper.
 */
package com.pelvivel.biz2.api

import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface EducationApi {
    /**
     * Returns an unstarted Call, and its payload stays an untyped JsonObject.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun queryEducationData(
        @Url
        path: String,
        @Body
        body: RequestBody
    ): Call<ResponseSlbBean2<JsonObject>>
}
