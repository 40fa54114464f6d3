/*
 * Sends a contentId and flag as JSON to the like endpoint and tells the attached
 * LearnRecordShareLikeView whether the request succeeded. The response data is typed Any and is
 * passed on untouched. Each call is built, enqueued and resolved inside the single method, with no
 * state kept.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.view.ezb.LearnRecordShareLikeView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的-学习心得分享-点赞、分享
 */
class LearnRecordShareLikePresenter : Presenter<LearnRecordShareLikeView>() {
    /**
     * 点赞、收藏
     */
    //getLearnRecordShareLike
    fun getLearnRecordShareLike(url: String = "", id: String = "", flag: Int) {
        // contentId defaults to an empty string. flag has no default and is sent exactly as given.
        val json = JSONObject()
        json["contentId"] = id
        json["flag"] = flag
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
        // The address joins SERVER_ISERVICE_NEW5, url and the fixed
        // "/api/v1/personal/favourCollectBrowse/like" path in that order.
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).queryLearningRecordShareLike(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/api/v1/personal/favourCollectBrowse/like",body)
        call.enqueue(object : Callback<ResponseSlbBean2<Any>> {
            override fun onFailure(call: Call<ResponseSlbBean2<Any>>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordShareLikeFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
            override fun onResponse(call: Call<ResponseSlbBean2<Any>>, response: Response<ResponseSlbBean2<Any>>) {
                if (!hasView()) return
                // A null body ends the callback with no view call at all.
                if (response.body() == null) return
                if (!response.body()!!.isSuccess) {
                    // Both this branch and onFailure report net_tips.
                    view.OnLearnRecordShareLikeFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // Whatever data holds, including null, goes to the view unchanged.
                view.OnLearnRecordShareLikeSuccess(response.body()!!.data)
                call.cancel()
            }
        })
    }
}
