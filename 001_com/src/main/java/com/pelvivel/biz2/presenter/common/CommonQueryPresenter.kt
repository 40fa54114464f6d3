/*
 * Posts any JSON query to a path under FsHttpUrls.gather and hands the data of a successful
 * ResponseSlbBean2 reply to the attached CommonDataView. An unsuccessful envelope, an exception
 * while reading or delivering the data, or a transport failure each surface as onFail with the
 * shared net_tips text. A missing body produces no callback at all. Both callbacks stop early once
 * no view is attached.
 */
package com.pelvivel.biz2.presenter.common

import com.pelvolin.qhdj.RetrofitNetNew2
import com.alibaba.fastjson.JSONObject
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

/**
 * Description:公共查询
 */
class CommonQueryPresenter : Presenter<CommonDataView>() {

    fun getQuery(url: String, requestParam: JsonObject) {
        val jsonObject = JSONObject()
        for (entry in requestParam.entrySet()) {
            jsonObject[entry.key] = entry.value
        }
        // The body is Gson's serialization of requestParam, sent as UTF-8 JSON, so a requestParam
        // of {"id":1} posts exactly {"id":1}.
        var requestBody: RequestBody =
            RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), Gson().toJson(requestParam))
        val call: Call<ResponseSlbBean2<JsonObject>> =
            RetrofitNetNew2.build(EducationApi::class.java, getIdentifier())
                .queryEducationData(FsHttpUrls.gather + url, requestBody)
        call.enqueue(object : Callback<ResponseSlbBean2<JsonObject>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<JsonObject>>,
                response: Response<ResponseSlbBean2<JsonObject>>
            ) {
                if (!hasView()) return
                if (response.body() == null) return
                if (!response.body()!!.isSuccess()) {
                    getView().onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // The try also catches exceptions thrown by the view's own OnSuccess, which are
                // then reported back to the view through onFail.
                try {
                    var data = response.body()!!.getData()
                    getView().OnSuccess(data)
                } catch (e: java.lang.Exception) {
                    getView().onFail(BanbenUtils.getInstance().net_tips)
                }
                // Cancel runs only after the success path; the early returns above skip it.
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<JsonObject>>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                getView().onFail(net_tips)
                call.cancel()
            }
        })
    }
}
