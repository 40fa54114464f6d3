/*
 * Loads one learning-record share by its id and hands the possibly null LearnRecordShareDetailBean
 * to the attached LearnRecordShareDetailView. The id is posted as JSON to SERVER_ISERVICE_NEW2
 * plus an optional url segment plus the getLearningRecordShare path. The response is handled in an
 * enqueued callback that returns early when the view is detached or the body is missing.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareDetailBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareDetailView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LearnRecordShareDetailPresenter : Presenter<LearnRecordShareDetailView>() {

    /**
     * The fixed suffix already starts with "/gwapi/ezb", so with the default url the target is
     * SERVER_ISERVICE_NEW2 + "/gwapi/ezb/api/v1/inter/learningInfo/getLearningRecordShare". Any
     * other url is inserted before that suffix.
     */
    fun getLearnRecordShareDetail(url: String = "", id: String = ""){
        val jsonObj = JSONObject()
        // The body holds only this one field. For example, id "42" sends {"id":"42"}.
        jsonObj.put("id", id)
        val body = jsonObj.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        val queryLearningRecordShareDetail = RetrofitNetNew2.build(BizEzbApi::class.java, getIdentifier()).queryLearningRecordShareDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url + "/gwapi/ezb/api/v1/inter/learningInfo/getLearningRecordShare", body)
        queryLearningRecordShareDetail.enqueue(object: Callback<ResponseSlbBean2<LearnRecordShareDetailBean?>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<LearnRecordShareDetailBean?>>,
                response: Response<ResponseSlbBean2<LearnRecordShareDetailBean?>>
            ) {
                if (!hasView()) { return }
                // With no parsed body, such as on an HTTP error status, the view is not told
                // anything.
                if (response.body() == null) { return }
                if (!response.body()!!.isSuccess) {
                    // Every kind of failure maps to the generic net_tips text, not to the server's
                    // message.
                    getView().OnLearnRecordShareDetailFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                getView().OnLearnRecordShareDetailSuccess(response.body()!!.data)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<LearnRecordShareDetailBean?>>, t: Throwable) {
                if (!hasView()) { return }
                getView().OnLearnRecordShareDetailFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
}
