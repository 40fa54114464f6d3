/*
 * Retrofit service with two POST calls that take the path per call and a prebuilt JSON body, and
 * differ only in how the reply is parsed.
 */
package com.pelvivel.biz2.api

import com.pelvivel.biz2.bean.education.EducationCourses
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
     * The payload stays an untyped JsonObject inside ResponseSlbBean2, so the caller reads fields
     * by name.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST()
    fun queryEducationData(@Url path: String, @Body body: RequestBody): Call<ResponseSlbBean2<JsonObject>>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST()
    fun queryEducationCourses(@Url path: String, @Body body: RequestBody): Call<EducationCourses>
}
