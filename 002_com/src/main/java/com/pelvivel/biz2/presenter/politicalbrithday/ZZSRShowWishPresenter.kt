/*
 * Loads the wish tip for a fixed template code and hands it to the attached view. It sends one
 * asynchronous JSON POST with only templateCode to a path under SERVER_ISERVICE_NEW2, a different
 * base than the birthday presenter's wish request. The reply is sorted three ways: success with
 * data, an unsuccessful flag with the server message, or a transport failure with the generic tip.
 */
package com.pelvivel.biz2.presenter.politicalbrithday

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi
import com.pelvivel.biz2.bean.politicalbirthday.ShowWishBean
import com.pelvivel.biz2.view.politicalbrithday.ZZSRShowWishView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZZSRShowWishPresenter : Presenter<ZZSRShowWishView>() {

    fun getShowWishData(url: String = "") {
        val jsonObj = JSONObject()
        jsonObj.put("templateCode", "DENGTA_APP")
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        // The request path is fixed and does not include the url parameter.
        val mShowWishCall = RetrofitNetNew2.build(BizpoliticalbrithdayApi::class.java, identifier).showWish(BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/pbservice/api/pb/v1/app/year/member/tip", body)
        mShowWishCall.enqueue(object : Callback<ResponseSlbBean2<ShowWishBean>> {
            override fun onResponse(call: Call<ResponseSlbBean2<ShowWishBean>>, response: Response<ResponseSlbBean2<ShowWishBean>>) {
                if (!hasView()) return
                // A null body, such as from a reply that could not be read as this wrapper,
                // produces no callback at all.
                if (response.body() == null) {
                    return
                }
                // isSuccess set to false or left null both lead here, and the server's msg is
                // passed on as is, even if it is null.
                if (response.body()!!.isSuccess != true) {
                    val errorMsg = response.body()!!.msg
                    view.showWishDataNoData(errorMsg)
                    return
                }
                view.showWishDataSuccess(response.body()!!.data)
                call.cancel()
            }

            // The view is checked again because this callback can also run after the view has been
            // detached.
            override fun onFailure(call: Call<ResponseSlbBean2<ShowWishBean>>, t: Throwable) {
                if (!hasView()) return
                val errorMsg = BanbenUtils.getInstance().net_tips
                view.showWishDataFail(errorMsg)
                call.cancel()
            }
        })
    }
}
