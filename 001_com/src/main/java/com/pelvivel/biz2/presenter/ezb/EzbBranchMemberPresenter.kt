/*
 * Builds a JSON member filter for one organisation, posts it through the BizEzbApi service and
 * hands the asynchronous result to the attached view. getPartyMembers is the single entry point.
 * Its anonymous Retrofit callback either delivers the BranchMemberListBean or reports a failure
 * message. It checks hasView() first, so no view method runs when that returns false.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.biz2.view.ezb.BrisaNixMemberView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches the party members of one organisation for BrisaNixMemberView.
 */
class EzbBranchMemberPresenter : Presenter<BrisaNixMemberView>() {
    fun getPartyMembers(orgId: String) {
        val thjson = JSONObject()
        thjson.put("orgId", orgId)
        // Only orgId varies from call to call. dutyFlag, status and identity are always sent as
        // the fixed strings shown, so every request carries the same filter apart from the
        // organisation.
        thjson.put("dutyFlag", "all")
        thjson.put("status", "0")
        thjson.put("identity", "1")

        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), thjson.toString())
        val thRetrofit = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        val thData2 = thRetrofit.getPartMembers(
            BuildConfigyewu.SERVER_ISERVICE_NEW2 + FsHttpUrls.Brisanix_Members, body
        )

        thData2.enqueue(object : Callback<ResponseSlbBean2<BranchMemberListBean>> {
            override fun onFailure(
                call: Call<ResponseSlbBean2<BranchMemberListBean>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.onBranchMemberFaile(s)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<BranchMemberListBean>>,
                response: Response<ResponseSlbBean2<BranchMemberListBean>>
            ) {
                if (!hasView()) return
                // Retrofit gives a null body for non-2xx responses, so such a response ends here
                // and neither the success nor the failure callback reaches the view.
                val body = response.body() ?: return
                if (!body.isSuccess) {
                    view.onBranchMemberFaile(body.msg)
                    return
                }
                view.onBranchMemberSuccess(body.data)
                call.cancel()
            }
        })
    }
}
