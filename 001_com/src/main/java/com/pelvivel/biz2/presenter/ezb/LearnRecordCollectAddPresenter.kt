/*
 * Adds or cancels a collect record for one content item against SERVER_ISERVICE_NEW2 and reports
 * back to LearnRecordCollectAddView. getLearnRecordcollectadd sends the item's contentId,
 * descriptive fields and idCardHash to the add path. getLearnRecordcollectcancel sends only
 * contentId and idCardHash to the cancel path. Both methods use the same callback shape and the
 * same two view callbacks, so the view cannot tell from the callback which request finished.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.view.ezb.LearnRecordCollectAddView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LearnRecordCollectAddPresenter : Presenter<LearnRecordCollectAddView>() {

    /**
     * Every parameter defaults to an empty string, so omitted fields are still sent as empty
     * strings rather than left out of the JSON.
     */
    fun getLearnRecordcollectadd(
        url: String = "",
        id: String = "",
        clientId: String = "",
        description: String = "",
        idCardHash: String = "",
        title: String = "",
        titleImg: String = "",
    ) {
        val thjson = JSONObject()
        thjson.put("contentId", id)
        // collectType is always the number 1 for this request. The id parameter is sent under the
        // key contentId.
        thjson.put("collectType", 1)
        thjson.put("clientId", clientId)
        thjson.put("description", description)
        thjson.put("idCardHash", idCardHash)
        thjson.put("title", title)
        thjson.put("titleImg", titleImg)

        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), thjson.toString())
        val thRetrofit = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        val thData2 = thRetrofit.queryLearningRecordcollectadd(
            BuildConfigyewu.SERVER_ISERVICE_NEW2 + url +
                    "/api/v1/personal/collect/add", body
        )

        thData2.enqueue(object : Callback<ResponseSlbBean2<Any>> {
            override fun onFailure(
                call: Call<ResponseSlbBean2<Any>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.OnLearnRecordCollectAddFail(s)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<Any>>,
                response: Response<ResponseSlbBean2<Any>>
            ) {
                if (!hasView()) return
                val ezbMemberDetailBeanBanbenUtils = response.body() ?: return
                // An unsuccessful server reply is reported with the generic network tip rather
                // than the server's msg. The view therefore shows the same text as for a transport
                // failure.
                if (!ezbMemberDetailBeanBanbenUtils.isSuccess) {
                    view.OnLearnRecordCollectAddFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                view.OnLearnRecordCollectAddSuccess(ezbMemberDetailBeanBanbenUtils.data)
                call.cancel()
            }
        })
    }


    /**
     * Sends the same contentId and idCardHash keys that getLearnRecordcollectadd uses. It inserts
     * url the same way, before "/api/v1/personal/collect/cancel".
     */
    fun getLearnRecordcollectcancel(
        url: String = "",
        id: String = "",
        idCardHash: String = "",
    ) {
        val thjson = JSONObject()
        thjson.put("contentId", id)
        thjson.put("idCardHash", idCardHash)

        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), thjson.toString())
        val thRetrofit = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        val thData2 = thRetrofit.queryLearningRecordcollectcancel(
            BuildConfigyewu.SERVER_ISERVICE_NEW2 + url +
                    "/api/v1/personal/collect/cancel", body
        )

        thData2.enqueue(object : Callback<ResponseSlbBean2<Any>> {
            override fun onFailure(
                call: Call<ResponseSlbBean2<Any>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.OnLearnRecordCollectAddFail(s)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<Any>>,
                response: Response<ResponseSlbBean2<Any>>
            ) {
                if (!hasView()) return
                // As in the add request, a null body ends the callback without any view call.
                val ezbMemberDetailBeanBanbenUtils = response.body() ?: return
                if (!ezbMemberDetailBeanBanbenUtils.isSuccess) {
                    view.OnLearnRecordCollectAddFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                view.OnLearnRecordCollectAddSuccess(ezbMemberDetailBeanBanbenUtils.data)
                call.cancel()
            }
        })
    }


}
