/*
 * Requests the branch meeting categories and hands them to an EzbBrachEventDictView.
 * getBrachEventDict sends the same {"type":"BRANCH_SHARE"} body as the branch dictionary request,
 * but to the meeting/category path. The callback maps a network failure, an unsuccessful reply or
 * the data onto the three view methods.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.biz2.view.ezb.EzbBrachEventDictView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2

class EzbBrachEventDictPresenter : Presenter<EzbBrachEventDictView>() {
    fun getBrachEventDict(url: String="") {
        val json = JSONObject()
        json["type"] = "BRANCH_SHARE"
        val requestBody = json.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        // With the default url "", the target is FsHttpUrls.gather +
        // "/api/mine/v1/app/branch/meeting/category"; a non-empty url is inserted before that
        // path.
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getBrachEventDict( FsHttpUrls.gather +url+ "/api/mine/v1/app/branch/meeting/category",requestBody).enqueue(object : Callback<ResponseSlbBean2<EzbBrachEventDict>> {
            override fun onFailure(call: Call<ResponseSlbBean2<EzbBrachEventDict>>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                view.OnBrachEventDictFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<EzbBrachEventDict>>,
                response: Response<ResponseSlbBean2<EzbBrachEventDict>>
            ) {
                // Both callbacks check hasView() first, so a reply arriving after the view is gone
                // returns at once.
                if (!hasView()) return
                val body = response.body() ?: return
                // Only a body whose isSuccess holds reaches OnBrachEventDictSuccess; any other
                // body sends its msg to OnBrachEventDictNoData.
                if (!body.isSuccess) {
                    view.OnBrachEventDictNoData(body.msg)
                    return
                }
                view.OnBrachEventDictSuccess(body.data)
                call.cancel()
            }

        })
    }


}
