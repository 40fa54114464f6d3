/*
 * Posts paged JSON queries to several education endpoints under FsHttpUrls.gather and delivers
 * each reply to an EducationQueryView as an object of class T. Every method builds a fastjson body
 * from its string arguments, appends a fixed endpoint path to the caller's url, enqueues the call
 * and handles the reply the same way. Nothing happens once hasView() is false, a null body is
 * dropped silently, and an unsuccessful flag, a transport error or a conversion failure all reach
 * onFail with the net_tips text. The methods differ only in their body fields and endpoint path.
 */
package com.pelvivel.biz2.presenter.education

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.EducationApi
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The type parameter ties the clazz of each call to the view's T, so one presenter instance
 * delivers a single result type.
 */
class EducationQueryPresenter<T> : Presenter<EducationQueryView<T>>() {

    /**
     * Sends page, limit, excitingType and label as string fields, with label defaulting to empty.
     * For example, getQuery(u, "1", "10", "2", X::class.java) posts page "1", limit "10",
     * excitingType "2" and an empty label.
     */
    fun getQuery(url: String, page: String, limit: String, type: String, clazz: Class<T>, label: String = "") {
        val paramObj = JSONObject()
        paramObj["page"] = page
        paramObj["limit"] = limit
        paramObj["excitingType"] = type
        paramObj["label"] = label
        // All values were put in as strings, so the JSON text carries page as "1" rather than the
        // number 1.
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), paramObj.toString())
        val api = RetrofitNetNew2.build(EducationApi::class.java, identifier)
        // The final URL is gather + url + the query path; for example, url "/edu" gives gather
        // followed by "/edu/api/edu/v2/app/query".
        val mUrl = FsHttpUrls.gather + url + "/api/edu/v2/app/query"
        api.queryEducationData(
            mUrl,
            body
        ).enqueue(object : Callback<ResponseSlbBean2<JsonObject>> {
            // A transport failure with no reply at all reports the shared net_tips message, not
            // the details of t.
            override fun onFailure(call: Call<ResponseSlbBean2<JsonObject>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                val string = BanbenUtils.getInstance().net_tips;
                view.onFail(string)
                call.cancel()
            }

            override fun onResponse(call: Call<ResponseSlbBean2<JsonObject>>, response: Response<ResponseSlbBean2<JsonObject>>) {
                if (!hasView()) {
                    return
                }
                // Retrofit leaves body() null for non-2xx HTTP statuses, so such replies exit here
                // without any view callback.
                if (response.body() == null) {
                    return
                }
                // isSuccess is a flag inside the ResponseSlbBean2 payload, so a false value fails
                // the request even though the HTTP status was 2xx.
                if (!response.body()!!.isSuccess) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                try {
                    val jsonElement = response.body()!!.data
                    // Gson maps the data JsonObject onto clazz, and a shape mismatch throws, which
                    // the catch turns into onFail. A null data value makes fromJson return null,
                    // and that null is passed to OnSuccess.
                    val obj = Gson().fromJson(jsonElement, clazz)
                    view.OnSuccess(obj)
                } catch (e: Exception) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                }
                // This runs after both the success branch and the caught-failure branch, while the
                // early returns above skip it.
                call.cancel()
            }
        })
    }

    /**
     * Follows the same flow as getQuery, but the body holds only page and limit and is posted to
     * the course endpoint.
     */
    fun getCourse(url: String, page: String, limit: String, clazz: Class<T>) {
        val paramObj = JSONObject()
        paramObj["page"] = page
        paramObj["limit"] = limit
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), paramObj.toString())
        val api = RetrofitNetNew2.build(EducationApi::class.java, identifier)
        val mUrl = FsHttpUrls.gather + url + "/api/edu/v2/app/query/course"
        api.queryEducationData(
            mUrl,
            body
        ).enqueue(object : Callback<ResponseSlbBean2<JsonObject>> {
            override fun onFailure(call: Call<ResponseSlbBean2<JsonObject>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                val string = BanbenUtils.getInstance().net_tips;
                view.onFail(string)
                call.cancel()
            }

            override fun onResponse(call: Call<ResponseSlbBean2<JsonObject>>, response: Response<ResponseSlbBean2<JsonObject>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    return
                }
                if (!response.body()!!.isSuccess) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                try {
                    val jsonElement = response.body()!!.data
                    val obj = Gson().fromJson(jsonElement, clazz)
                    view.OnSuccess(obj)
                } catch (e: Exception) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                }
                call.cancel()
            }
        })
    }

    /**
     * Request building and reply handling match getCourse; the only difference is the resourceRank
     * endpoint.
     */
    fun getRanke(url: String, page: String, limit: String, clazz: Class<T>) {
        val paramObj = JSONObject()
        paramObj["page"] = page
        paramObj["limit"] = limit
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), paramObj.toString())
        val api = RetrofitNetNew2.build(EducationApi::class.java, identifier)
        val mUrl = FsHttpUrls.gather + url + "/api/edu/v2/app/query/resourceRank"
        api.queryEducationData(
            mUrl,
            body
        ).enqueue(object : Callback<ResponseSlbBean2<JsonObject>> {
            override fun onFailure(call: Call<ResponseSlbBean2<JsonObject>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                val string = BanbenUtils.getInstance().net_tips;
                view.onFail(string)
                call.cancel()
            }

            override fun onResponse(call: Call<ResponseSlbBean2<JsonObject>>, response: Response<ResponseSlbBean2<JsonObject>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    return
                }
                if (!response.body()!!.isSuccess) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                try {
                    val jsonElement = response.body()!!.data
                    val obj = Gson().fromJson(jsonElement, clazz)
                    view.OnSuccess(obj)
                } catch (e: Exception) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                }
                call.cancel()
            }
        })
    }

    /**
     * Posts to the same endpoint as getQuery but sends source in place of label, and none of its
     * parameters has a default.
     */
    fun getSpecialCourse(url: String, page: String, limit: String, excitingType: String, source: String, clazz: Class<T>) {
        val paramObj = JSONObject()
        paramObj["page"] = page
        paramObj["limit"] = limit
        paramObj["excitingType"] = excitingType
        paramObj["source"] = source
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), paramObj.toString())
        val api = RetrofitNetNew2.build(EducationApi::class.java, identifier)
        val mUrl = FsHttpUrls.gather + url + "/api/edu/v2/app/query"
        api.queryEducationData(
            mUrl,
            body
        ).enqueue(object : Callback<ResponseSlbBean2<JsonObject>> {
            override fun onFailure(call: Call<ResponseSlbBean2<JsonObject>>, t: Throwable) {
                if (!hasView()) {
                    return
                }
                val string = BanbenUtils.getInstance().net_tips;
                view.onFail(string)
                call.cancel()
            }

            override fun onResponse(call: Call<ResponseSlbBean2<JsonObject>>, response: Response<ResponseSlbBean2<JsonObject>>) {
                if (!hasView()) {
                    return
                }
                if (response.body() == null) {
                    return
                }
                if (!response.body()!!.isSuccess) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                try {
                    val jsonElement = response.body()!!.data
                    // As in the other methods, a conversion failure here reaches onFail, after
                    // which the call is still cancelled.
                    val obj = Gson().fromJson(jsonElement, clazz)
                    view.OnSuccess(obj)
                } catch (e: Exception) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                }
                call.cancel()
            }
        })
    }
}
