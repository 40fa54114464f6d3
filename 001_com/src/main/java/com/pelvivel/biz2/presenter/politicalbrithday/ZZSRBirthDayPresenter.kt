/*
 * Fetches the birthday wish content for the DENGTA_APP template from the pbservice year/wish
 * endpoint on SERVER_ISERVICE_NEW1 and passes it to ZZSRBirthDayView. The request is enqueued and
 * runs asynchronously, and each callback returns early if the view has been detached. Transport
 * failures get the generic error text, but a server reply flagged unsuccessful passes the server's
 * own message to onZZSRBirthNoData.
 */
package com.pelvivel.biz2.presenter.politicalbrithday

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizpoliticalbrithdayApi
import com.pelvivel.biz2.bean.politicalbirthday.ZZSRBirthDayBean
import com.pelvivel.biz2.view.politicalbrithday.ZZSRBirthDayView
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

class ZZSRBirthDayPresenter : Presenter<ZZSRBirthDayView>() {
    fun requestBirthdayData() {
        val jsonObject = JSONObject()
        jsonObject.put("templateCode", "DENGTA_APP")
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call = RetrofitNetNew2.build(BizpoliticalbrithdayApi::class.java, identifier).
        requestWishData(BuildConfigyewu.SERVER_ISERVICE_NEW1+"/gwapi/pbservice/api/pb/v1/app/year/wish", body)
        call.enqueue(object : Callback<ResponseSlbBean2<ZZSRBirthDayBean>> {
            override fun onResponse(call: Call<ResponseSlbBean2<ZZSRBirthDayBean>>, response: Response<ResponseSlbBean2<ZZSRBirthDayBean>>) {
                if(!hasView())return
                // A missing body ends the callback with no view call, so none of the three view
                // methods fires.
                if (response?.body()==null)return
                if(response.body()!!.isSuccess){
                    view.onZZSRBirthDaySuccess(response.body()!!.getData())
                    call.cancel()
                }else{
                    view.onZZSRBirthNoData( response.body()!!.getMsg())
                }
            }
            // Network errors and response-conversion errors both show the shared net_tips text.
            override fun onFailure(call: Call<ResponseSlbBean2<ZZSRBirthDayBean>>, t: Throwable) {
                if(!hasView())return
                view.onZZSRBirthFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }
}
