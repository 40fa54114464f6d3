/*
 * Fetches one page of shared learning records. getLearningRecordShareListData packs dataType, page
 * and limit into a JSON body, posts it to a path under FsHttpUrls.gather, and passes the outcome
 * to the EzbLearningRecordShareListView. The presenter keeps no paging state between calls, so the
 * caller must pass the page number and page size each time. A server rejection and a transport
 * failure reach the view through different callbacks.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean
import com.pelvivel.biz2.view.ezb.EzbLearningRecordShareListView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
    优+班获取学习记录分享列表
 */
class EzbLearningRecordShareListPresenter : Presenter<EzbLearningRecordShareListView>() {

    /**
     * url is inserted between FsHttpUrls.gather and the fixed path. With the default "", the
     * request goes to gather followed directly by "/api/mine/v1/app/getLearningRecordShare". With
     * url = "/x", it goes to gather + "/x/api/mine/v1/app/getLearningRecordShare".
     */
    fun getLearningRecordShareListData(
        url: String = "",
        dataType: String,
        page: Int,
        limit: Int
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("dataType",dataType)
        // page and limit are put in as numbers, not strings. For example, page 2 and limit 10
        // serialize as "page":2,"limit":10.
        jsonObject.put("page",page)
        jsonObject.put("limit",limit)
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )

        RetrofitNetNew2.build(BizEzbApi::class.java, this.identifier)
            .getEzbLearningRecordShareList(FsHttpUrls.gather+url + "/api/mine/v1/app/getLearningRecordShare", body)
            .enqueue(object : Callback<ResponseSlbBean2<EzbLearningRecordShareListBean>> {
                override fun onResponse(
                    call: Call<ResponseSlbBean2<EzbLearningRecordShareListBean>>,
                    response: Response<ResponseSlbBean2<EzbLearningRecordShareListBean>>
                ) {
                    if (!hasView()) return
                    // A null body, as for a non-2xx status, returns silently, and neither view
                    // callback runs.
                    if(response.body() == null) return
                    // A server rejection goes to onLearningRecordShareNoData with the server's
                    // msg. Only a transport failure uses onLearningRecordShareListFail with the
                    // network tip.
                    if (!response.body()!!.isSuccess) {
                        view.onLearningRecordShareNoData(response.body()!!.msg)
                        return
                    }
                    view.onLearningRecordShareListSuccess(response.body()!!.data)
                    call.cancel()
                }

                override fun onFailure(
                    call: Call<ResponseSlbBean2<EzbLearningRecordShareListBean>>,
                    t: Throwable
                ) {
                    if (!hasView()) return
                    val str = BanbenUtils.getInstance().net_tips
                    view.onLearningRecordShareListFail(str)
                    call.cancel()
                }
            })

    }
}
