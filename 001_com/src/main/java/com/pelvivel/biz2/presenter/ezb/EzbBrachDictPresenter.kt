/*
 * Requests the branch dictionary and hands it to an EzbBrachDictView. getBrachDict posts a JSON
 * body with a fixed type through BizEzbApi. The asynchronous callback reports a network failure
 * with the shared net_tips text, an unsuccessful reply with its msg, or the data.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.view.ezb.EzbBrachDictView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2

class EzbBrachDictPresenter : Presenter<EzbBrachDictView>() {

    /**
     * The only input is url, placed between FsHttpUrls.gather and "/api/mine/v1/app/branch/dict";
     * the body is always {"type":"BRANCH_SHARE"}.
     */
    fun getBrachDict(url: String="") {
        val json = JSONObject()
        json["type"] = "BRANCH_SHARE"
        val requestBody = json.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getBrachDict( FsHttpUrls.gather +url+ "/api/mine/v1/app/branch/dict",requestBody).enqueue(object : Callback<ResponseSlbBean2<FEzbBrachDict>> {
            override fun onFailure(call: Call<ResponseSlbBean2<FEzbBrachDict>>, t: Throwable) {
                if (!hasView()) return
                // The Throwable is not passed on; every failure gets the same net_tips text from
                // BanbenUtils.
                val net_tips = BanbenUtils.getInstance().net_tips
                view.OnEzbBrachDictFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<FEzbBrachDict>>,
                response: Response<ResponseSlbBean2<FEzbBrachDict>>
            ) {
                if (!hasView()) return
                // A null body, which Retrofit gives for a non-2xx reply, ends the callback with no
                // view call.
                val body = response.body() ?: return
                if (!body.isSuccess) {
                    view.OnEzbBrachDictsNodata(body.msg)
                    return
                }
                view.OnEzbBrachDictSuccess(body.data)
                call.cancel()
            }

        })
    }
}
