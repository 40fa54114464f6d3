/*
 * Adds an item to the user's collection and removes it again, through two requests under
 * BuildConfigyewu.SERVER_ISERVICE_NEW5 plus an optional url segment. getLearnRecordcollectadd
 * posts the item's id and display details to the collect add path. getLearnRecordcollectcancel
 * posts only the id and idCardHash to the cancel path. Both methods report through the same
 * OnLearnRecordCollectAdd callbacks, so a callback does not say which request finished. Any reply
 * the server marks unsuccessful is shown with the generic network tip rather than its msg.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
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

/*
    优+班收藏夹增加、取消收藏
 */
class LearnRecordCollectAddPresenter : Presenter<LearnRecordCollectAddView>() {

    /**
     * Every parameter defaults to "". A call without arguments therefore still posts, with every
     * text field empty.
     */
    fun getLearnRecordcollectadd(
        url: String = "",
        id: String = "",
        clientId: String = "",
        description: String = "",
        idCardHash: String = "",
        title: String = "",
        titleImg: String = ""
    ) {
        val jsonObject = JSONObject()
        // The caller's id travels under the key contentId, which is the same key the cancel
        // request uses to identify the item.
        jsonObject.put("contentId", id)
        // collectType is fixed at 1 on every add. The cancel body carries no collectType.
        jsonObject.put("collectType", 1)
        jsonObject.put("clientId", clientId)
        jsonObject.put("description", description)
        jsonObject.put("idCardHash", idCardHash)
        jsonObject.put("title", title)
        jsonObject.put("titleImg", titleImg)
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()

        )

        RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
            .queryLearningRecordcollectadd(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/api/v1/personal/collect/add", body)
            .enqueue(object : Callback<ResponseSlbBean2<Any>> {
                override fun onResponse(call: Call<ResponseSlbBean2<Any>>, response: Response<ResponseSlbBean2<Any>>) {
                    if (!hasView()) return
                    // A null body, as for a non-2xx status, returns without any view callback.
                    if(response.body() == null) return

                    if (!response.body()!!.isSuccess) {
                        // A server rejection is reported with net_tips, the same text as a
                        // transport failure. The view therefore shows identical text for both
                        // cases.
                        view.OnLearnRecordCollectAddFail(
                            BanbenUtils.getInstance().net_tips
                        )
                        return
                    }
                    // The result type is Any, so the view receives data with no bean type
                    // attached.
                    view.OnLearnRecordCollectAddSuccess(response.body()!!.data)
                    call.cancel()
                }

                override fun onFailure(call: Call<ResponseSlbBean2<Any>>, t: Throwable) {
                    if (!hasView()) return
                    val str = BanbenUtils.getInstance().net_tips
                    view.OnLearnRecordCollectAddFail(str)
                    call.cancel()
                }

            })

    }

    /**
     * The cancel request identifies the item only by contentId and idCardHash, and both default to
     * "".
     */
    fun getLearnRecordcollectcancel(
        url: String = "",
        id: String = "",
        idCardHash: String = ""
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("contentId", id)
        jsonObject.put("idCardHash", idCardHash)
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()

        )

        // The cancel address is built the same way as the add address, ending in
        // "/api/v1/personal/collect/cancel".
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).queryLearningRecordcollectcancel(
            BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/api/v1/personal/collect/cancel",
            body
        )
            .enqueue(object : Callback<ResponseSlbBean2<Any>> {
                override fun onResponse(call: Call<ResponseSlbBean2<Any>>,response: Response<ResponseSlbBean2<Any>>) {
                    if (!hasView()) return
                    if(response.body() == null) return

                    if (!response.body()!!.isSuccess) {
                        // As in the add request, a server rejection reaches the view with the
                        // network tip, not the server's msg.
                        view.OnLearnRecordCollectAddFail(
                            BanbenUtils.getInstance().net_tips
                        )
                        return
                    }
                    // A successful cancel is reported through OnLearnRecordCollectAddSuccess, the
                    // same callback used for a successful add.
                    view.OnLearnRecordCollectAddSuccess(response.body()!!.data)

                    call.cancel()
                }

                override fun onFailure(call: Call<ResponseSlbBean2<Any>>, t: Throwable) {
                    // A transport failure on cancel also ends in OnLearnRecordCollectAddFail, and
                    // only while the view is still attached.
                    if (!hasView()) return
                    val str = BanbenUtils.getInstance().net_tips
                    view.OnLearnRecordCollectAddFail(str)
                    call.cancel()
                }
            })

    }


}
