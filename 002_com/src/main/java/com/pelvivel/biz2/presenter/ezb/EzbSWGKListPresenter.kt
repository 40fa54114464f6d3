/*
 * Requests one page of public-information articles for an organisation. getEzbSWGKListData sends
 * orgId, orgCode, page and limit as JSON to the query path under FsHttpUrls.gather plus an
 * optional url segment. It reports to the EzbSWGKListView through onSWGKListSuccess with the
 * FEzbSWGKListBean, onSWGKListNoData with the server msg, or onSWGKListFail with the network tip.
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

/**
 *
 * 获取信息公开文件列表
 */
class EzbSWGKListPresenter:Presenter<EzbSWGKListView>() {

    /**
     * Both identifiers are sent together and neither is checked here, so empty strings reach the
     * server as they are.
     */
    fun getEzbSWGKListData(
        url: String = "",
        orgCode: String,
        orgId: String, page: Int, limit: Int
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("orgId", orgId)
        jsonObject.put("orgCode", orgCode)
        jsonObject.put("page", page)
        jsonObject.put("limit", limit)
        val body = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )

        // With url left at "", the path follows FsHttpUrls.gather directly. Any non-empty url must
        // carry its own leading slash, because none is added here.
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getEzbSWGKList(
            FsHttpUrls.gather+ url + "/api/mine/v1/app/swgkArticleInfo/querySwgkArticle",
            body
        ).enqueue(object : Callback<ResponseSlbBean2<FEzbSWGKListBean>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<FEzbSWGKListBean>>,
                response: Response<ResponseSlbBean2<FEzbSWGKListBean>>
            ) {
                if (!hasView()) return
                // A null body ends the callback silently. The view gets neither the no-data nor
                // the fail callback.
                if (response.body() == null) return

                if (!response.body()!!.isSuccess) {
                    view.onSWGKListNoData(response.body()!!.msg)
                    return
                }
                view.onSWGKListSuccess(response.body()!!.data)
                call.cancel()
            }

            override fun onFailure(
                call: Call<ResponseSlbBean2<FEzbSWGKListBean>>,
                t: Throwable
            ) {
                if (!hasView()) return
                val str = BanbenUtils.getInstance().net_tips
                view.onSWGKListFail(str)
                call.cancel()
            }

        })

    }

}
