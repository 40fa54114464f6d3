/*
 * Loads one branch's information by id and reports it to an EzbBranchInfoView. Unlike the other
 * ezb presenters, getEzbBranchInfoData takes no url segment. It always posts to FsHttpUrls.gather
 * + "/api/mine/v1/app/branchInfo/getInfo". Replies reach the view only while hasView() is true. A
 * non-null body goes to onBranchInfoSuccess or onBranchInfoNoData depending on isSuccess. A
 * transport failure calls onBranchInfoFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbDetailBean
import com.pelvivel.biz2.view.ezb.EzbBranchInfoView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbBranchInfoPresenter : Presenter<EzbBranchInfoView>(){

    //支部信息
    fun getEzbBranchInfoData(orgId:String) {
        val jSONObject = JSONObject()
        // The caller's orgId is sent under the key branchId, so it must be a branch id.
        jSONObject.put("branchId",orgId)
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getBrachDetail(FsHttpUrls.gather + "/api/mine/v1/app/branchInfo/getInfo" ,requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<EzbDetailBean?>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<EzbDetailBean?>>, response: Response<ResponseSlbBean2<EzbDetailBean?>>) {
                        if (!hasView()) {
                            return
                        }
                        // A null body, such as from a non-2xx reply, skips every view callback.
                        if(response.body() == null){
                            return
                        }
                        if(!response.body()!!.isSuccess){
                            view.onBranchInfoNoData(response.body()!!.msg)
                            return
                        }
                        // The envelope's data is nullable, so the view must accept null when
                        // isSuccess is true.
                        view.onBranchInfoSuccess(response.body()!!.data)
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<EzbDetailBean?>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        // The error itself is not passed on; the view only gets this fixed tip
                        // text.
                        val message = BanbenUtils.getInstance().net_tips
                        view.onBranchInfoFail(message)
                        call.cancel()
                    }

                })
    }
}
