/*
 * Fetches the branch meeting category list from the meeting category endpoint and reports it to an
 * EzbBrachEventDictView. getBrachEventDict posts {"type":"BRANCH_SHARE"}, the same body the branch
 * dict request uses, to FsHttpUrls.gather + url + "/api/mine/v1/app/branch/meeting/category". The
 * callback returns before touching the view when hasView() is false. Otherwise it sends data, the
 * server msg or the network tip to the matching view method.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.biz2.view.ezb.EzbBrachEventDictView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbBrachEventDictPresenter : Presenter<EzbBrachEventDictView>(){

    fun getBrachEventDict(url: String = "") {
        val jSONObject = JSONObject()
        jSONObject.put("type","BRANCH_SHARE")
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getBrachEventDict(FsHttpUrls.gather + url+"/api/mine/v1/app/branch/meeting/category" ,requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<EzbBrachEventDict?>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<EzbBrachEventDict?>>, response: Response<ResponseSlbBean2<EzbBrachEventDict?>>) {
                        if (!hasView()) {
                            return
                        }
                        if(response.body() == null){
                            return
                        }
                        if(!response.body()!!.isSuccess){
                            view.OnBrachEventDictNoData(response.body()!!.msg)
                            return
                        }
                        // isSuccess alone picks this branch, so the view can get null data even
                        // when the request succeeds.
                        view.OnBrachEventDictSuccess(response.body()!!.data)
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<EzbBrachEventDict?>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        val message = BanbenUtils.getInstance().net_tips
                        view.OnBrachEventDictFail(message)
                        // t is not inspected, so timeouts and other errors all show the same text.
                        call.cancel()
                    }

                })
    }
}
