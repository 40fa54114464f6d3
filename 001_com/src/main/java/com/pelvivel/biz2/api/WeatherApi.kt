/*
 * Retrofit service with two GET calls that send the same city, key and extensions query parameters
 * to a path chosen per call, and parse the reply as WeatherBaseBean or WeatherAllBean.
 */
package com.pelvivel.biz2.api

import com.pelvivel.biz2.bean.WeatherAllBean
import com.pelvivel.biz2.bean.WeatherBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface WeatherApi {
    /**
     * Retrofit omits any query parameter whose argument is null.
     */
    @GET
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getBaseWeather(@Url path:String?,@Query("city") cityCode:String?,@Query("key") key:String?,@Query("extensions") extensions:String?): Call<WeatherBaseBean>

    @GET
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun getAllWeather(@Url path:String?,@Query("city") cityCode:String?,@Query("key") key:String?,@Query("extensions") extensions:String?): Call<WeatherAllBean>


}
