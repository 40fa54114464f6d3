/*
 * Fetches content counts and status from getCountAndStatus for a given contentId and flag, and
 * reports the LearnRecordShareCountBean or a failure text to the attached
 * LearnRecordShareCountView. The one method does everything per call: it builds the JSON body,
 * joins the address, enqueues the request and routes the outcome to a single view callback. It
 * keeps no state of its own.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareCountBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareCountView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的-学习心得分享-心得统计
 */
class LearnRecordShareCountPresenter1 : Presenter<LearnRecordShareCountView>() {
    /**
     * 获取心得统计
     */
    //getCountAndStatus
    fun getLearnRecordShareCount(url: String = "", id: String = "", flag: Int) {
        // A fastjson object carries contentId and flag. The id defaults to "", while flag must
        // always be given by the caller.
        val json = JSONObject()
        json["contentId"] = id
        json["flag"] = flag
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
        // The base SERVER_ISERVICE_NEW5, then url, then the fixed path are concatenated. For
        // example, url "" yields base + "/api/v1/personal/...".
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).queryLearningRecordShareCount(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/api/v1/personal/favourCollectBrowse/getCountAndStatus",body)
        call.enqueue(object : Callback<ResponseSlbBean2<LearnRecordShareCountBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<LearnRecordShareCountBean>>, t: Throwable) {
                // Once the view is detached, nothing is reported.
                if (!hasView()) return
                view.OnLearnRecordShareCountFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
            override fun onResponse(call: Call<ResponseSlbBean2<LearnRecordShareCountBean>>, response: Response<ResponseSlbBean2<LearnRecordShareCountBean>>) {
                if (!hasView()) return
                // With a null body the method stops silently and no callback fires.
                if (response.body() == null) return
                if (!response.body()!!.isSuccess) {
                    // A failed result reports net_tips, the same text as a network error.
                    view.OnLearnRecordShareCountFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // Success hands data to the view without a null check on data itself.
                view.OnLearnRecordShareCountSuccess(response.body()!!.data)
                call.cancel()
            }
        })
    }
}
