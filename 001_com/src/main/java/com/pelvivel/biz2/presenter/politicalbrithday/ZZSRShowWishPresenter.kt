/*
 * Loads the member tip for the DENGTA_APP template from the pbservice year/member/tip endpoint and
 * passes it to ZZSRShowWishView. It uses the same enqueue-then-check-view flow as the birthday
 * request, but it targets SERVER_ISERVICE_NEW2 instead of SERVER_ISERVICE_NEW1.
 */
package com.pelvivel.biz2.presenter.politicalbrithday

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi
import com.pelvivel.biz2.bean.politicalbirthday.ShowWishBean
import com.pelvivel.biz2.view.politicalbrithday.ZZSRShowWishView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZZSRShowWishPresenter : Presenter<ZZSRShowWishView>() {
    fun getShowWishData(url: String = "") {
        val jsonObject = JSONObject()
        jsonObject.put("templateCode", "DENGTA_APP")
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call = RetrofitNetNew2.build(BizpoliticalbrithdayApi::class.java, identifier)
                .showWish(BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/pbservice/api/pb/v1/app/year/member/tip", body)
        call.enqueue(object : Callback<ResponseSlbBean2<ShowWishBean>> {
            override fun onResponse(call: Call<ResponseSlbBean2<ShowWishBean>>, response: Response<ResponseSlbBean2<ShowWishBean>>) {
                if (!hasView()) return
                // A null body returns without calling any view method.
                if (response.body() == null) return
                if (response.body()!!.isSuccess()) {
                    view.showWishDataSuccess(response.body()!!.getData())
                    call.cancel()
                } else {
                    // A server-side failure forwards the server's message, so the view can tell
                    // the no-data case apart from the network error that onFailure reports.
                    view.showWishDataNoData(response.body()!!.getMsg())
                }
            }

            // Transport failures get the shared net_tips text instead of a server message.
            override fun onFailure(call: Call<ResponseSlbBean2<ShowWishBean>>, t: Throwable) {
                if (!hasView()) return
                view.showWishDataFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
}
