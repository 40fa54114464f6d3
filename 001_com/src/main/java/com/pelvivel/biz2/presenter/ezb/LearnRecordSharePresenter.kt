/*
 * Handles the list of learning records the user has shared: it fetches a page of them, toggles one
 * record's private flag, and deletes one record. Each method builds a fastjson body and posts it
 * as JSON through a Retrofit service from RetrofitNetNew2, keyed by the presenter's identifier.
 * The call is enqueued, so the result arrives asynchronously. Every callback first checks
 * hasView(), so nothing reaches a detached view, and then calls the matching success or fail
 * method on LearnRecordShareView. The presenter keeps no state of its own: row data such as
 * position is captured with each request and comes back in its callback.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareView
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

/**
 *  我分享过的
 * */
class LearnRecordSharePresenter : Presenter<LearnRecordShareView>() {

    /**
     * Posts a page query. The url argument is spliced between the base host and the fixed path, so
     * the default empty string goes straight to SERVER_ISERVICE_NEW2. pageNum and pageSize pass
     * through unchanged, and dataType is always sent as 3.
     */
    fun getLearnRecordShare(url:String = "",branchId: String, personnelIdCardHash: String, pageNum: Int, pageSize: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("branchId", branchId)
        jsonObject.put("dataType", 3)
        jsonObject.put("personnelIdCardHash", personnelIdCardHash)
        jsonObject.put("pageNum", pageNum)
        jsonObject.put("pageSize", pageSize)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
                .queryLearningRecordShare(BuildConfigyewu.SERVER_ISERVICE_NEW2+url+"/gwapi/ezb/api/v1/inter/learningInfo/queryLearningRecordShare", body)
        call.enqueue(object : Callback<LearnRecordShareBean> {
            override fun onResponse(call: Call<LearnRecordShareBean>, response: Response<LearnRecordShareBean>) {
                if (!hasView()) return
                // Retrofit gives a null body for non-2xx responses, and a null body ends the
                // callback silently, so the view hears neither success nor failure in that case.
                val respBody: LearnRecordShareBean = response.body() ?: return
                // Comparing with true sends any value other than true to the fail branch.
                if (respBody.success==true) {
                    view.OnLearnRecordShareSuccess(response.body()!!.datalist)
                    call.cancel()
                } else {
                    // The server's own message is dropped here, and the view always gets the
                    // generic net_tips text.
                    view.OnLearnRecordShareFail(BanbenUtils.getInstance().net_tips)
                }
            }

            override fun onFailure(call: Call<LearnRecordShareBean>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordShareFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
    /**
     * Changes one record's private flag. The callback captures isPrivate and position and hands
     * them back on success, so the view can update that row without fetching the list again.
     */
    fun setPrivate(id: String, isPrivate: Boolean, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("isPrivate", isPrivate)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
                .setLearningRecordSharePrivate(BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/ezb/api/v1/inter/learningInfo/isPrivate", body)
        call.enqueue(object : Callback<ResponseSlbBean2<Void>> {
            override fun onResponse(call: Call<ResponseSlbBean2<Void>>, response: Response<ResponseSlbBean2<Void>>) {
                if (!hasView()) return
                val respBody: ResponseSlbBean2<Void> = response.body() ?: return
                if (respBody.isSuccess()) {
                    view.OnLearnRecordSharePrivateSuccess(response.body()!!.getData(), isPrivate, position)
                    call.cancel()
                } else {
                    view.OnLearnRecordSharePrivateFail(BanbenUtils.getInstance().net_tips)
                }
            }

            override fun onFailure(call: Call<ResponseSlbBean2<Void>>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordSharePrivateFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
    /**
     * Deletes one record by id and sends isPrivate as well. Like setPrivate, it returns isPrivate
     * and position to the view, whose success method receives getData() of a Void response.
     */
    fun deleteItem(id: String, isPrivate: Boolean, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("isPrivate", isPrivate)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier)
                .deleteLearningRecordShare(BuildConfigyewu.SERVER_ISERVICE_NEW2+"/gwapi/ezb/api/v1/inter/learningInfo/deleteLearningRecordShare", body)
        call.enqueue(object : Callback<ResponseSlbBean2<Void>> {
            override fun onResponse(call: Call<ResponseSlbBean2<Void>>, response: Response<ResponseSlbBean2<Void>>) {
                if (!hasView()) return
                val respBody: ResponseSlbBean2<Void> = response.body() ?: return
                if (respBody.isSuccess()) {
                    view.OnLearnRecordShareDeleteSuccess(response.body()!!.getData(), isPrivate, position)
                    call.cancel()
                } else {
                    view.OnLearnRecordShareDeleteFail(BanbenUtils.getInstance().net_tips)
                }
            }

            override fun onFailure(call: Call<ResponseSlbBean2<Void>>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordShareDeleteFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }

}
