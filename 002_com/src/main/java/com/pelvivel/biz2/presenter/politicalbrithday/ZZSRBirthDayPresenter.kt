/*
 * Asks the server for wish data under a fixed template code and passes the result to the attached
 * view through one of three callbacks. A single asynchronous JSON POST is sent to a path under
 * SERVER_ISERVICE_NEW1. The reply's isSuccess flag decides between the success and no-data
 * callbacks, and transport errors go to the fail callback.
 */
package com.pelvivel.biz2.presenter.politicalbrithday

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi
import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean
import com.pelvivel.biz2.view.politicalbrithday.ZZSRBirthDayView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZZSRBirthDayPresenter : Presenter<ZZSRBirthDayView>() {
    fun requestBirthdayData() {
        val jsonObj = JSONObject()
        jsonObj.put("templateCode", "DENGTA_APP")
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        // The identifier comes from the Presenter base class and is passed when the service is
        // built, just as in the other presenters here.
        val mZZSRBirthdayCall = RetrofitNetNew2.build(BizpoliticalbrithdayApi::class.java, identifier).requestWishData(BuildConfigyewu.SERVER_ISERVICE_NEW1 + "/gwapi/pbservice/api/pb/v1/app/year/wish", body)
        mZZSRBirthdayCall.enqueue(object : Callback<ResponseSlbBean2<ZZSRBirthDayBean>> {
            override fun onResponse(call: Call<ResponseSlbBean2<ZZSRBirthDayBean>>, response: Response<ResponseSlbBean2<ZZSRBirthDayBean>>) {
                if (!hasView()) return
                // A missing body ends handling silently, so the view gets neither a success nor a
                // failure callback.
                if (response.body() == null) {
                    return
                }
                // An unsuccessful reply counts as no data and forwards the server's own msg,
                // unlike transport failures, which show the generic network tip.
                if (response.body()!!.isSuccess != true) {
                    view.onZZSRBirthNoData(response.body()!!.msg)
                    return
                }
                view.onZZSRBirthDaySuccess(response.body()!!.data)
                call.cancel()
            }

            // The Throwable is discarded, and the view only receives the shared network tip
            // string.
            override fun onFailure(call: Call<ResponseSlbBean2<ZZSRBirthDayBean>>, t: Throwable) {
                if (!hasView()) return
                val errorMsg = BanbenUtils.getInstance().net_tips
                view.onZZSRBirthFail(errorMsg)
                call.cancel()
            }

        })
    }
}
