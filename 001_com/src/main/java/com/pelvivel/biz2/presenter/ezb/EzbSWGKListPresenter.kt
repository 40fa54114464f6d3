/*
 * Fetches one page of SWGK articles for an organisation and passes the result to EzbSWGKListView.
 * The organisation is identified by both orgId and orgCode. The call runs asynchronously, and the
 * callback checks hasView() before touching the view, so the result is dropped when that returns
 * false.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.FEzbSWGKListBean
import com.pelvivel.biz2.view.ezb.EzbSWGKListView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbSWGKListPresenter: Presenter<EzbSWGKListView>() {

    /**
     * orgCode and orgId are both sent in the body. page and limit go out unchanged, so page 1 and
     * limit 20 become the JSON numbers 1 and 20. url defaults to an empty string, so by default
     * the fixed path is appended directly to FsHttpUrls.gather.
     */
    fun getEzbSWGKListData(url: String = "", orgCode: String, orgId: String, page: Int, limit: Int) {
        val json = JSONObject()
        json.put("orgId", orgId)
        json.put("orgCode", orgCode)
        json.put("page", page)
        json.put("limit", limit)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
        val thRetrofit = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        val data = thRetrofit.getEzbSWGKList(
            FsHttpUrls.gather +
                    url
                    + "/api/mine/v1/app/swgkArticleInfo/querySwgkArticle", body
        )
        data.enqueue(object : Callback<ResponseSlbBean2<FEzbSWGKListBean>> {
            override fun onFailure(
                call: Call<ResponseSlbBean2<FEzbSWGKListBean>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.onSWGKListFail(s)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<FEzbSWGKListBean>>,
                response: Response<ResponseSlbBean2<FEzbSWGKListBean>>
            ) {
                if (!hasView()) return
                val body = response.body() ?: return
                // A transport failure and a server reply marked unsuccessful go to separate
                // callbacks. The first reaches onSWGKListFail with the generic network tip, and
                // the second reaches onSWGKListNoData with the server's msg.
                if (!body.isSuccess) {
                    view.onSWGKListNoData(body.msg)
                    return
                }
                view.onSWGKListSuccess(body.data)
                call.cancel()
            }
        })
    }

}
