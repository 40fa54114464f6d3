/*
 * Sends a meeting id, year and hash to the meeting detail endpoint and reports the result to an
 * EzbBranchEventDetailView. Its base address is BuildConfigyewu.SERVER_ISERVICE_NEW5 rather than
 * FsHttpUrls.gather, and the caller must pass the path. The companion holds one such path, which
 * starts with /grzq. The response flow matches the other ezb presenters: nothing happens when
 * hasView() is false or the body is null. Otherwise isSuccess chooses between
 * onBranchEventDetailSuccess and onBranchEventDetailNoData, and a transport failure shows the
 * shared net_tips text.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.view.ezb.EzbBranchEventDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbBranchEventDetailPresenter : Presenter<EzbBranchEventDetailView>(){

    //接口地址，地址里面带了/grzq
    companion object {
        const val url: String =
            "/grzq/api/v1/inter/meeting/get"
    }



    /**
     * The url parameter hides the companion constant of the same name inside this method, so only
     * the argument goes after SERVER_ISERVICE_NEW5. For example, passing the constant gives
     * SERVER_ISERVICE_NEW5 + "/grzq/api/v1/inter/meeting/get".
     */
    fun getBrachEventDetail(url: String, id:String, year:String, hash:String) {
        val jSONObject = JSONObject()
        jSONObject.put("id",id)
        jSONObject.put("year",year)
        // All three keys are always sent, even when a value is an empty string.
        jSONObject.put("hash",hash)
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getBrachEventDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url,requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<EzbBranchEventDetail?>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<EzbBranchEventDetail?>>, response: Response<ResponseSlbBean2<EzbBranchEventDetail?>>) {
                        if (!hasView()) {
                            return
                        }
                        if(response.body() == null){
                            return
                        }
                        // An unsuccessful envelope sends msg to onBranchEventDetailNoData and
                        // returns before the cancel below.
                        if(!response.body()!!.isSuccess){
                            view.onBranchEventDetailNoData(response.body()!!.msg)
                            return
                        }
                        // data is nullable, so a successful reply can still pass null to the view.
                        view.onBranchEventDetailSuccess(response.body()!!.data)
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<EzbBranchEventDetail?>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        val message = BanbenUtils.getInstance().net_tips
                        view.onBranchEventDetailFail(message)
                        call.cancel()
                    }

                })
    }
}
