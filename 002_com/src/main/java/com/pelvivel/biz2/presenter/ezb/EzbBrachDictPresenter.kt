/*
 * Fetches a dictionary of type BRANCH_SHARE from the branch dict endpoint and reports it to an
 * EzbBrachDictView. getBrachDict takes only an optional url segment. The segment goes between
 * FsHttpUrls.gather and the fixed path, so the default empty string gives gather +
 * "/api/mine/v1/app/branch/dict". When hasView() is false the callback returns before touching the
 * view. Otherwise the result goes to OnEzbBrachDictSuccess, the envelope msg to
 * OnEzbBrachDictsNodata, or the network tip to OnEzbBrachDictFail.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.view.ezb.EzbBrachDictView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbBrachDictPresenter : Presenter<EzbBrachDictView>(){

    fun getBrachDict(url: String = "") {
        val jSONObject = JSONObject()
        // The type is fixed; the event dictionary presenter sends this same value to a different
        // path.
        jSONObject.put("type","BRANCH_SHARE")
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getBrachDict(FsHttpUrls.gather + url+"/api/mine/v1/app/branch/dict" ,requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<FEzbBrachDict>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<FEzbBrachDict>>, response: Response<ResponseSlbBean2<FEzbBrachDict>>) {
                        if (!hasView()) {
                            return
                        }
                        // A null body returns silently, so none of the three view callbacks fires.
                        if(response.body() == null){
                            return
                        }
                        if(!response.body()!!.isSuccess){
                            view.OnEzbBrachDictsNodata(response.body()!!.msg)
                            return
                        }
                        view.OnEzbBrachDictSuccess(response.body()!!.data)
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<FEzbBrachDict>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        val message = BanbenUtils.getInstance().net_tips
                        // The failure path cancels the call after telling the view, just as the
                        // success path does.
                        view.OnEzbBrachDictFail(message)
                        call.cancel()
                    }

                })
    }
}
