/*
 * Fetches one honor-roll entry by id and reports it to an EZBHonorDetailView. getHonorData builds
 * a one-field JSON body and posts it asynchronously through a BizEzbApi built by RetrofitNetNew2
 * with the presenter's identifier. The callback then routes the outcome to one of three view
 * methods: a network failure, an unsuccessful reply, or the data.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.HonorDetailBean
import com.pelvivel.biz2.view.ezb.EZBHonorDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2

class EZBHonorDetailPresenter : Presenter<EZBHonorDetailView>() {
    /**
     * url is inserted between FsHttpUrls.gather and the fixed path, so the default "" sends the
     * request to gather + "/api/mine/v1/app/honorRoll/getInfoDetail"; an id of "42" gives the body
     * {"id":"42"}.
     */
    fun getHonorData(url: String="", id: String) {
        val obj = JSONObject()
        obj["id"] = id
        val requestBody = obj.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getHonorDetail( FsHttpUrls.gather +url+ "/api/mine/v1/app/honorRoll/getInfoDetail",requestBody).enqueue(object : Callback<ResponseSlbBean2<HonorDetailBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<HonorDetailBean>>, t: Throwable) {
                // A reply that arrives after hasView() turns false stops here, so view is not
                // touched.
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                view.OnHonorDetailFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<HonorDetailBean>>,
                response: Response<ResponseSlbBean2<HonorDetailBean>>
            ) {
                if (!hasView()) return
                // Retrofit gives a null body for a non-2xx reply, so such a reply returns here
                // without any view call.
                val body = response.body() ?: return
                if (!body.isSuccess()) {
                    view.OnHonorDetailNoData(body.msg)
                    return
                }
                view.OnHonorDetailSuccess(body.data)
                call.cancel()
            }

        })
    }

}
