/*
 * Sends a JSON POST to a caller-supplied path under FsHttpUrls.gather and hands the reply's data
 * object, unconverted, to a CommonDataView. The call is enqueued asynchronously, and both
 * callbacks first check hasView() and do nothing if no view is attached. A non-success reply, a
 * transport failure or an exception while delivering data each report the net_tips text through
 * onFail.
 */
package com.pelvivel.biz2.presenter.common

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.EducationApi
import com.pelvivel.biz2.view.common.CommonDataView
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

class CommonQueryPresenter : Presenter<CommonDataView>() {

    fun getQuery(url: String, requestParam: JsonObject) {
        val paramObj = JSONObject()
        val entrySet = requestParam.entrySet()
        for (entry in entrySet) {
            paramObj[entry.key] = entry.value
        }
        // The body is Gson's serialization of requestParam itself, sent with a UTF-8 JSON content
        // type, so the caller's object goes out as given.
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), Gson().toJson(requestParam))
        val api = RetrofitNetNew2.build(EducationApi::class.java, identifier)
        // No separator is inserted: url is concatenated onto the base exactly as passed.
        val mUrl = FsHttpUrls.gather + url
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
                // A reply with no parsed body ends here, and the view gets no callback at all for
                // this request.
                if (response.body() == null) {
                    return
                }
                if (!response.body()!!.isSuccess) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // Exceptions thrown while reading data or inside the view's OnSuccess are caught
                // and reported through onFail instead.
                try {
                    val jsonElement = response.body()!!.data
                    view.OnSuccess(jsonElement)
                } catch (e: Exception) {
                    view.onFail(BanbenUtils.getInstance().net_tips)
                }
                call.cancel()
            }
        })
    }

}
