/*
 * Fetches the detail of one branch meeting for a given year and reports it to an
 * EzbBranchEventDetailView. Two overloads of getBrachEventDetail build the JSON body and call the
 * same BizEzbApi method. They differ only in the base URL taken from BuildConfigyewu and in the
 * extra hash field. Both feed the same three view callbacks, so the view cannot tell which
 * overload a reply came from.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.view.ezb.EzbBranchEventDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu

class EzbBranchEventDetailPresenter : Presenter<EzbBranchEventDetailView>() {
    /**
     * Unlike the other presenters here, url has no default and is prefixed by
     * BuildConfigyewu.SERVER_ISERVICE_NEW2, not FsHttpUrls.gather, so it must hold the whole path
     * after that base.
     */
    fun getBrachEventDetail(url: String, id: String, year: String) {
        val obj = JSONObject()
        // For id "5", the body starts as {"id":"5"}, and year is added next as the same unparsed
        // string the caller gave.
        obj["id"] =id
        obj["year"] =year
        val requestBody = obj.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        // identifier comes from Presenter and is passed to RetrofitNetNew2.build together with the
        // API interface.
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getBrachEventDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 +url,requestBody).enqueue(object : Callback<ResponseSlbBean2<EzbBranchEventDetail>> {
            override fun onFailure(call: Call<ResponseSlbBean2<EzbBranchEventDetail>>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                view.onBranchEventDetailFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<EzbBranchEventDetail>>,
                response: Response<ResponseSlbBean2<EzbBranchEventDetail>>
            ) {
                if (!hasView()) return
                // A null body, which Retrofit gives for a non-2xx reply, returns without telling
                // the view.
                val body = response.body() ?: return
                if (!body.isSuccess()) {
                    view.onBranchEventDetailNoData(body.msg)
                    return
                }
                view.onBranchEventDetailSuccess(body.data)
                call.cancel()
            }

        })
    }

    /**
     * The same request with the signed-in user's hash added, sent to SERVER_ISERVICE_NEW5, so url
     * carries the whole path (such as /grzq/api/v1/inter/meeting/get).
     */
    fun getBrachEventDetail(url: String, id: String, year: String, hash: String?) {
        val obj = JSONObject()
        obj["id"] = id
        obj["year"] = year
        // hash may be null and is put into the body as given, with no check.
        obj["hash"] = hash
        val requestBody = obj.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getBrachEventDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url, requestBody).enqueue(object : Callback<ResponseSlbBean2<EzbBranchEventDetail>> {
            override fun onFailure(call: Call<ResponseSlbBean2<EzbBranchEventDetail>>, t: Throwable) {
                if (!hasView()) return
                view.onBranchEventDetailFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<EzbBranchEventDetail>>,
                response: Response<ResponseSlbBean2<EzbBranchEventDetail>>
            ) {
                if (!hasView()) return
                val body = response.body() ?: return
                if (!body.isSuccess()) {
                    view.onBranchEventDetailNoData(body.msg)
                    return
                }
                view.onBranchEventDetailSuccess(body.data)
                call.cancel()
            }
        })
    }

    companion object{
        /**
         * Path constant, reachable as EzbBranchEventDetailPresenter.url, in the same form as the
         * path the url parameters take.
         */
        const val url = "/gwapi/ezb/api/v1/inter/meeting/get"
    }
}
