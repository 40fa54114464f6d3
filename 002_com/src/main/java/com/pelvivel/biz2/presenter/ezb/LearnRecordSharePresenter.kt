/*
 * Fetches a page of shared learning records, changes whether one record is public, and deletes one
 * record, reporting each result to the attached view. Every method builds a fastjson object, wraps
 * it as a UTF-8 JSON request body, builds the Retrofit service with the presenter's identifier,
 * and enqueues the call asynchronously. Each callback checks hasView() first, so replies that
 * arrive after the view detaches are dropped; a null body also ends handling without any view
 * call. The three requests share no state, and the last two echo isPrivate and position back so
 * the view can update one row.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.LearnRecordShareBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 学习记录-作品分享
 */
class LearnRecordSharePresenter : Presenter<LearnRecordShareView>() {

    /**
     * 获取学习记录-作品分享数据
     */
    fun getLearnRecordShare(url: String = "", branchId: String, personnelIdCardHash: String, pageNum: Int, pageSize: Int) {
        // dataType is fixed at 3 for every request, while the other fields pass straight from the
        // caller, so pageNum and pageSize are not checked here.
        val jsonObj = JSONObject()
        jsonObj.put("branchId", branchId)
        jsonObj.put("dataType", 3)
        jsonObj.put("personnelIdCardHash", personnelIdCardHash)
        jsonObj.put("pageNum", pageNum)
        jsonObj.put("pageSize", pageSize)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        // url sits between the base host and the endpoint path; with the default empty string the
        // result is simply the base followed by
        // "/grzq/api/v1/inter/learningInfo/queryLearningRecordShare".
        val mEzbRankCall = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).queryLearningRecordShare(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url + "/grzq/api/v1/inter/learningInfo/queryLearningRecordShare", body)
        mEzbRankCall.enqueue(object : Callback<LearnRecordShareBean> {
            override fun onResponse(call: Call<LearnRecordShareBean>, response: Response<LearnRecordShareBean>) {
                // Returning here keeps a late reply from touching a view that has already been
                // detached.
                if (!hasView()) return
                if (response.body() == null) {
                    return
                }
                // Comparing with != true treats both false and null as failure, and the view gets
                // the generic network tip rather than any server message.
                if (response.body()!!.success != true) {
                    view.OnLearnRecordShareFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                view.OnLearnRecordShareSuccess(response.body()!!.datalist)
                // The call has already completed at this point, so cancel() does not affect the
                // data already handed to the view.
                call.cancel()
            }

            // Network errors and errors while reading the response end up here; the Throwable is
            // dropped and the view gets the same generic tip as a server-side failure.
            override fun onFailure(call: Call<LearnRecordShareBean>, t: Throwable) {
                if (!hasView()) return
                val errorMsg = BanbenUtils.getInstance().net_tips
                view.OnLearnRecordShareFail(errorMsg)
                call.cancel()
            }

        })
    }

    /**
     * 设置是否公开
     */
    fun setPrivate(id: String, isPrivate: Boolean, position: Int) {
        // The body carries only the record id and the requested isPrivate value.
        val jsonObj = JSONObject()
        jsonObj.put("id", id)
        jsonObj.put("isPrivate", isPrivate)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        // Unlike the list request, this takes no url segment and always posts to the fixed
        // isPrivate path.
        val mEzbRankCall = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).setLearningRecordSharePrivate(BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/grzq/api/v1/inter/learningInfo/isPrivate", body)
        mEzbRankCall.enqueue(object : Callback<ResponseSlbBean2<Void>> {
            override fun onResponse(call: Call<ResponseSlbBean2<Void>>, response: Response<ResponseSlbBean2<Void>>) {
                if (!hasView()) return
                if (response.body() == null) {
                    return
                }
                if (response.body()!!.isSuccess != true) {
                    view.OnLearnRecordSharePrivateFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // isPrivate and position are the caller's own arguments captured by the callback,
                // not server values, so the view learns which row and which state the result
                // refers to; data is typed Void and carries no payload.
                view.OnLearnRecordSharePrivateSuccess(response.body()!!.data, isPrivate, position)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<Void>>, t: Throwable) {
                if (!hasView()) return
                val errorMsg = BanbenUtils.getInstance().net_tips
                view.OnLearnRecordSharePrivateFail(errorMsg)
                call.cancel()
            }

        })
    }

    /**
     * 删除
     */
    fun deleteItem(id: String, isPrivate: Boolean, position: Int) {
        // The body has the same id and isPrivate shape as setPrivate; only the endpoint and the
        // view callbacks differ.
        val jsonObj = JSONObject()
        jsonObj.put("id", id)
        jsonObj.put("isPrivate", isPrivate)
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObj.toString())
        val mEzbRankCall = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).deleteLearningRecordShare(BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/grzq/api/v1/inter/learningInfo/deleteLearningRecordShare", body)
        mEzbRankCall.enqueue(object : Callback<ResponseSlbBean2<Void>> {
            override fun onResponse(call: Call<ResponseSlbBean2<Void>>, response: Response<ResponseSlbBean2<Void>>) {
                if (!hasView()) return
                if (response.body() == null) {
                    return
                }
                if (response.body()!!.isSuccess != true) {
                    view.OnLearnRecordShareDeleteFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // The caller's isPrivate and position are echoed back, so the view can match the
                // result to the row it asked about.
                view.OnLearnRecordShareDeleteSuccess(response.body()!!.data, isPrivate, position)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<Void>>, t: Throwable) {
                if (!hasView()) return
                val errorMsg = BanbenUtils.getInstance().net_tips
                view.OnLearnRecordShareDeleteFail(errorMsg)
                call.cancel()
            }

        })
    }

}
