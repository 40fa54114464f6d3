/*
 * Requests one page of shared learning records of a given dataType and routes the outcome to
 * EzbLearningRecordShareListView. page and limit are passed through untouched, so the caller keeps
 * the paging state and each page needs its own call. The request runs asynchronously, and results
 * are dropped when hasView() returns false.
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

class EzbLearningRecordShareListPresenter : Presenter<EzbLearningRecordShareListView>() {

    /**
     * url is an optional segment placed between FsHttpUrls.gather and the fixed path. With the
     * default empty string the request goes to gather + "/api/mine/v1/app/getLearningRecordShare",
     * while "/v2" would give gather + "/v2/api/mine/v1/app/getLearningRecordShare".
     */
    fun getLearningRecordShareListData(url: String = "", dataType:String, page: Int, limit: Int) {
        val json = JSONObject()
        json.put("dataType", dataType)
        json.put("page", page)
        json.put("limit", limit)

        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
        val thRetrofit = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        val data = thRetrofit.getEzbLearningRecordShareList(
            FsHttpUrls.gather+
                    url
                    + "/api/mine/v1/app/getLearningRecordShare", body
        )
        data.enqueue(object : Callback<ResponseSlbBean2<EzbLearningRecordShareListBean>> {
            override fun onFailure(
                call: Call<ResponseSlbBean2<EzbLearningRecordShareListBean>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.onLearningRecordShareListFail(s)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<EzbLearningRecordShareListBean>>,
                response: Response<ResponseSlbBean2<EzbLearningRecordShareListBean>>
            ) {
                if (!hasView()) return
                // A null body, which Retrofit returns for non-2xx responses, stops here without
                // any view callback. A reply with isSuccess false goes to the NoData callback with
                // the server's msg rather than to the Fail callback.
                val body = response.body() ?: return
                if (!body.isSuccess) {
                    view.onLearningRecordShareNoData(body.msg)
                    return
                }
                view.onLearningRecordShareListSuccess(body.data)
                call.cancel()
            }
        })
    }


}
