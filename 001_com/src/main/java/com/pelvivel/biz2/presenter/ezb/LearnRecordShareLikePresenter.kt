/*
 * Posts a like request for a content item and reports the outcome to the attached
 * LearnRecordShareLikeView. The JSON body carries contentId and flag, and it goes to
 * SERVER_ISERVICE_NEW2 plus an optional url segment plus the like path. The response data is typed
 * Any, so the view receives whatever the converter produced.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.view.ezb.LearnRecordShareLikeView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LearnRecordShareLikePresenter : Presenter<LearnRecordShareLikeView>() {

    /**
     * url goes between the base and "/api/v1/personal/favourCollectBrowse/like". For example,
     * "/gwapi/ezb" gives base + "/gwapi/ezb/api/v1/personal/favourCollectBrowse/like".
     */
    fun getLearnRecordShareLike(url: String = "", id: String = "", flag:Int){
        val jsonObj = JSONObject()
        jsonObj.put("contentId", id)
        // flag is put as an Int, so it is sent as a JSON number next to the contentId string.
        jsonObj.put("flag", flag)
        val body = jsonObj.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        val queryLearningRecordShareLike = RetrofitNetNew2.build(BizEzbApi::class.java, getIdentifier()).queryLearningRecordShareLike(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url + "/api/v1/personal/favourCollectBrowse/like", body)
        queryLearningRecordShareLike.enqueue(object: Callback<ResponseSlbBean2<Any>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<Any>>,
                response: Response<ResponseSlbBean2<Any>>
            ) {
                if (!hasView()) { return }
                // A missing parsed body, such as on a non-2xx status, ends handling without
                // notifying the view.
                if (response.body() == null) { return }
                if (!response.body()!!.isSuccess) {
                    getView().OnLearnRecordShareLikeFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // data is passed through untyped and may be null, because the response bean's data
                // type here is Any.
                getView().OnLearnRecordShareLikeSuccess(response.body()!!.data)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<Any>>, t: Throwable) {
                if (!hasView()) { return }
                getView().OnLearnRecordShareLikeFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
}
