/*
 * Loads the member list of one organisation for the branch pages. getPartyMembers wraps the given
 * orgId in a JSON body and posts it through the BizEzbApi service that RetrofitNetNew2 builds. The
 * reply reaches the attached BrisaNixMemberView later, on the enqueue callback. Success delivers
 * the parsed BranchMemberListBean, a server rejection delivers the server's msg, and a transport
 * failure delivers the shared network tip from BanbenUtils.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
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

/*
    党支部所有页面支部成员相关网络请求
 */
class EzbBranchMemberPresenter : Presenter<BrisaNixMemberView>() {

    fun getPartyMembers(orgId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("orgId", orgId)
        // Only orgId depends on the caller. dutyFlag, status and identity are fixed and go out
        // unchanged on every call.
        jsonObject.put("dutyFlag", "all")
        jsonObject.put("status", "0")
        jsonObject.put("identity", "1")
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        // The address is SERVER_ISERVICE_NEW5 followed directly by FsHttpUrls.brisanix_Members,
        // with no optional url segment between them.
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getPartMembers(BuildConfigyewu.SERVER_ISERVICE_NEW5+FsHttpUrls.brisanix_Members,body)
            .enqueue(object : Callback<ResponseSlbBean2<BranchMemberListBean>> {
                override fun onResponse(call: Call<ResponseSlbBean2<BranchMemberListBean>>, response: Response<ResponseSlbBean2<BranchMemberListBean>>) {
                    // The reply can arrive after the view has detached. Returning here keeps view
                    // from being touched in that case.
                    if (!hasView()) {
                        return
                    }
                    // Retrofit leaves body() null for non-2xx statuses. This path then ends with
                    // neither callback, so the view receives no signal at all.
                    if (response.body() == null) {
                        return
                    }
                    if (!response.body()!!.isSuccess) {
                        view.onBranchMemberFaile(response!!.body()!!.msg)
                        return
                    }
                    view.onBranchMemberSuccess(response!!.body()!!.data)
                    call.cancel()
                }

                override fun onFailure(call: Call<ResponseSlbBean2<BranchMemberListBean>>, t: Throwable) {
                    if (!hasView()) return
                    val str = BanbenUtils.getInstance().net_tips
                    view.onBranchMemberFaile(str)
                    call.cancel()
                }
            })

    }
}
