/*
 * Submits one learning-record share entry. The caller supplies the complete JSON text, and
 * commitShareContent posts it to the record-share save path under FsHttpUrls.gather. The outcome
 * reaches the EzbCommitShareContentView through one of three callbacks: success with the parsed
 * bean, no-data with the server msg, or fail with the network tip.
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

/*
    优+班新增学习记录分享数据
 */
class EzbCommitShareContentPresenter : Presenter<EzbCommitShareContentView>() {


    fun commitShareContent(data: String) {
        // No JSON is built or checked here. data is sent as the body as it stands, under the utf-8
        // JSON media type, so it must already be the complete payload the server expects.
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), data)
        RetrofitNetNew2.build(BizEzbApi::class.java,identifier).commitShareContent(FsHttpUrls.gather+"/api/mine/v1/app/learningInfo/recordShareSave",body)
            .enqueue(object : Callback<ResponseSlbBean2<EzbCommintShareContentBean>> {
                override fun onResponse(
                    call: Call<ResponseSlbBean2<EzbCommintShareContentBean>>,
                    response: Response<ResponseSlbBean2<EzbCommintShareContentBean>>
                ) {
                    if (!hasView()) return
                    // A null body, as Retrofit gives for non-2xx statuses, ends the callback
                    // without notifying the view.
                    if(response.body()==null) return
                    // A reply that the server marks unsuccessful goes to
                    // onCommintShareContentNoData with its msg. This keeps it apart from
                    // onCommintShareContentFail, which only ever receives the network tip after a
                    // transport failure.
                    if(!response.body()!!.isSuccess){
                        view.onCommintShareContentNoData(response.body()!!.msg)
                        return
                    }
                    view.onCommintShareContentSuccess(response.body()!!.data)
                    call.cancel()
                }

                override fun onFailure(call: Call<ResponseSlbBean2<EzbCommintShareContentBean>>, t: Throwable) {
                    if(!hasView()) return
                    val str = BanbenUtils.getInstance().net_tips
                    view.onCommintShareContentFail(str)
                    call.cancel()
                }

            })
    }

}
