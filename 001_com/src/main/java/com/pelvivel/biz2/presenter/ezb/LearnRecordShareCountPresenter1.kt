/*
 * Fetches count and status data for one content item and passes the possibly null
 * LearnRecordShareCountBean to a LearnRecordShareCountView. One call posts contentId and flag as
 * JSON to SERVER_ISERVICE_NEW2 plus an optional segment plus the getCountAndStatus path. The
 * outcome is delivered through an enqueued callback that does nothing once no view is attached.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareCountBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareCountView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LearnRecordShareCountPresenter1 : Presenter<LearnRecordShareCountView>() {

    /**
     * The segment is plain string concatenation, so it needs its own leading slash. For example,
     * url "/x" gives base + "/x/api/v1/personal/favourCollectBrowse/getCountAndStatus".
     */
    fun getLearnRecordShareCount(url: String = "", id: String = "", flag:Int){
        val jsonObj = JSONObject()
        jsonObj.put("contentId", id)
        jsonObj.put("flag", flag)
        // The fastjson object is turned into a string and sent as a UTF-8 JSON body. For instance,
        // id "7" and flag 2 produce contentId "7" and flag 2.
        val body = jsonObj.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        val queryLearningRecordShareCount = RetrofitNetNew2.build(BizEzbApi::class.java, getIdentifier()).queryLearningRecordShareCount(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url + "/api/v1/personal/favourCollectBrowse/getCountAndStatus", body)
        queryLearningRecordShareCount.enqueue(object: Callback<ResponseSlbBean2<LearnRecordShareCountBean?>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<LearnRecordShareCountBean?>>,
                response: Response<ResponseSlbBean2<LearnRecordShareCountBean?>>
            ) {
                if (!hasView()) { return }
                // If there is no parsed body, for example on a non-2xx status, the method returns
                // without either success or failure reaching the view.
                if (response.body() == null) { return }
                if (!response.body()!!.isSuccess) {
                    getView().OnLearnRecordShareCountFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // data is forwarded as is and may be null, matching the nullable bean type of this
                // call.
                getView().OnLearnRecordShareCountSuccess(response.body()!!.data)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<LearnRecordShareCountBean?>>, t: Throwable) {
                if (!hasView()) { return }
                getView().OnLearnRecordShareCountFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
}
