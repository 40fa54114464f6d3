/*
 * Loads one learning-record share by id and passes the LearnRecordShareDetailBean, or a failure
 * text, to the attached LearnRecordShareDetailView. The body is a one-field JSON object. The
 * address joins the base, the caller's url and the getLearningRecordShare path. The enqueued
 * callback maps network failure, a rejected result and success each to one view method, and it
 * keeps no state.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareDetailBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 我的-学习心得分享-心得详情
 */
class LearnRecordShareDetailPresenter : Presenter<LearnRecordShareDetailView>() {
    /**
     * 获取心得详情
     */
    //queryLearningRecordShareDetail
    fun getLearnRecordShareDetail(url: String = "", id: String = "") {
        // Only the id field is sent. With the default, it goes out as an empty string.
        val json = JSONObject()
        json["id"] = id
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
        // The address is SERVER_ISERVICE_NEW5 + url +
        // "/grzq/api/v1/inter/learningInfo/getLearningRecordShare". A non-empty url is inserted
        // between the base and "/grzq".
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).queryLearningRecordShareDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/grzq/api/v1/inter/learningInfo/getLearningRecordShare", body)
        call.enqueue(object : Callback<ResponseSlbBean2<LearnRecordShareDetailBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<LearnRecordShareDetailBean>>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordShareDetailFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
            override fun onResponse(call: Call<ResponseSlbBean2<LearnRecordShareDetailBean>>, response: Response<ResponseSlbBean2<LearnRecordShareDetailBean>>) {
                if (!hasView()) return
                // A null body returns without telling the view anything.
                if (response.body() == null) return
                if (!response.body()!!.isSuccess) {
                    // Rejection by the server reports net_tips rather than the server's msg.
                    view.OnLearnRecordShareDetailFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // data is passed on unchecked, with only the body asserted non-null.
                view.OnLearnRecordShareDetailSuccess(response.body()!!.data)
                call.cancel()
            }
        })
    }
}
