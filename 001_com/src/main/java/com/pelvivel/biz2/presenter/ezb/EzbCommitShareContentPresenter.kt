/*
 * Sends a caller-built JSON string describing shared content to the learning-record share-save
 * endpoint and reports the outcome to EzbCommitShareContentView. The string goes out unchanged as
 * the request body, so the caller owns its format.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.EzbCommintShareContentBean
import com.pelvivel.biz2.view.ezb.EzbCommitShareContentView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbCommitShareContentPresenter : Presenter<EzbCommitShareContentView>() {

    fun commitShareContent(data: String) {
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), data.toString())
        val service = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
        // The fixed path is appended directly to FsHttpUrls.gather. There is no caller-supplied
        // segment in between, unlike the list presenters' url parameter.
        val call = service.commitShareContent(FsHttpUrls.gather + "/api/mine/v1/app/learningInfo/recordShareSave", body)
        call.enqueue(object : Callback<ResponseSlbBean2<EzbCommintShareContentBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<EzbCommintShareContentBean>>, t: Throwable) {
                if (!hasView()) return
                val s = BanbenUtils.getInstance().net_tips
                view.onCommintShareContentFail(s)
                call.cancel()
            }

            override fun onResponse(call: Call<ResponseSlbBean2<EzbCommintShareContentBean>>, response: Response<ResponseSlbBean2<EzbCommintShareContentBean>>) {
                if (!hasView()) return
                val body = response.body() ?: return
                // Three outcomes reach the view. A transport failure gets the generic network tip.
                // A server reply with isSuccess false gets the server's msg through the NoData
                // callback. A success gets the parsed data.
                if (!body.isSuccess) {
                    view.onCommintShareContentNoData(body.msg)
                    return
                }
                view.onCommintShareContentSuccess(body.data)
                call.cancel()
            }
        })
    }
}
