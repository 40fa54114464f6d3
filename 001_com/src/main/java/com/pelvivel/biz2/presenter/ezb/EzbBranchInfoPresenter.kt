/*
 * Loads one branch's information and passes it to an EzbBranchInfoView. getEzbBranchInfoData posts
 * the branch id as JSON through BizEzbApi.getBrachDetail. The asynchronous callback reports a
 * network failure, an unsuccessful reply or the EzbDetailBean data to the matching view method.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbDetailBean
import com.pelvivel.biz2.view.ezb.EzbBranchInfoView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2

class EzbBranchInfoPresenter : Presenter<EzbBranchInfoView>() {
    /**
     * There is no url parameter, so the request always goes to FsHttpUrls.gather +
     * "/api/mine/v1/app/branchInfo/getInfo".
     */
    fun getEzbBranchInfoData(orgId: String) {
        val json = JSONObject()
        // The orgId argument is sent under the key branchId, so orgId "12" gives
        // {"branchId":"12"}.
        json["branchId"] = orgId
        val requestBody = json.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getBrachDetail( FsHttpUrls.gather + "/api/mine/v1/app/branchInfo/getInfo",requestBody).enqueue(object : Callback<ResponseSlbBean2<EzbDetailBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<EzbDetailBean>>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                view.onBranchInfoFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<EzbDetailBean>>,
                response: Response<ResponseSlbBean2<EzbDetailBean>>
            ) {
                if (!hasView()) return
                // A non-2xx reply gives a null body in Retrofit and ends here with no view call.
                val body = response.body() ?: return
                if (!body.isSuccess) {
                    view.onBranchInfoNoData(body.msg)
                    return
                }
                view.onBranchInfoSuccess(body.data)
                call.cancel()
            }
        })
    }


}
