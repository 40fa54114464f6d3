/*
 * Sends an honor roll item id as a JSON body to the honor roll detail endpoint and reports the
 * outcome to an EZBHonorDetailView. getHonorData builds the body, gets a BizEzbApi client from
 * RetrofitNetNew2 keyed by getIdentifier(), and enqueues the call, so the result arrives later in
 * the callback. Each callback checks hasView() first. It then sends a successful envelope to
 * OnHonorDetailSuccess, an unsuccessful one to OnHonorDetailNoData with the server msg, and a
 * transport failure to OnHonorDetailFail.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.HonorDetailBean
import com.pelvivel.biz2.view.ezb.EZBHonorDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EZBHonorDetailPresenter : Presenter<EZBHonorDetailView>(){
    //荣誉墙
    fun getHonorData(url: String = "", id: String) {
        val jSONObject = JSONObject()
        jSONObject.put("id",id)
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        // The address is FsHttpUrls.gather + url + the fixed path, so with the default empty url
        // the path follows gather directly.
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getHonorDetail(FsHttpUrls.gather + url+"/api/mine/v1/app/honorRoll/getInfoDetail",requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<HonorDetailBean>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<HonorDetailBean>>, response: Response<ResponseSlbBean2<HonorDetailBean>>) {
                        if (!hasView()) {
                            return
                        }
                        // A null body, which Retrofit gives for non-2xx replies, ends here with no
                        // view callback at all.
                        if(response.body() == null){
                            return
                        }
                        if(!response.body()!!.isSuccess){
                            view.OnHonorDetailNoData(response.body()!!.msg)
                            return
                        }
                        view.OnHonorDetailSuccess(response.body()!!.data)
                        // Only the success path reaches this cancel; the no-data and null-body
                        // paths return before it.
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<HonorDetailBean>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        val message = BanbenUtils.getInstance().net_tips
                        view.OnHonorDetailFail(message)
                        call.cancel()
                    }

                })
    }
}
