/*
 * Retrofit service whose two POST calls take the request path per call and send a JSON body.
 */
package com.pelvivel.biz2.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface CommonApi {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST()
    fun requestReadNum(@Url path: String, @Body body: RequestBody): Call<Void>

    /**
     * Suspends until the call finishes; the Unit return discards the response body.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST()
    suspend fun queryEducationData(@Url path: String, @Body body: RequestBody): Unit

}
