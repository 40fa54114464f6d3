/*
 * Sends the two requests behind adding a learning-record share: a multipart upload of one picked
 * media file, and a JSON post of the finished record. Each method builds its Retrofit call through
 * RetrofitNetNew2 with the presenter's identifier and enqueues it. Results reach the caller only
 * through the attached LearnRecordShareAddView. getOssFile puts every upload call into a list the
 * caller owns, so the caller can track or cancel them. add keeps no reference to its call.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.api.Biz2Api
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.FcomBean
import com.pelvivel.biz2.bean.ezb.LearnRecordAddBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareAddView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * 我的-学习心得分享-新增心得
 */
class LearnRecordShareAddPresenter : Presenter<LearnRecordShareAddView>() {
    /**
     * 上传文件到文件服务器
     */
    fun getOssFile(url: String?, key: String?, time: String?, secMd5: String?, localBean: LocalMedia, calls: MutableList<Call<ResponseSlbBean2<FcomBean>>>) {
        val file = File(localBean.availablePath)
        val body = MultipartBody.Part.createFormData("file", file.name, RequestBody.create("image/*".toMediaTypeOrNull(), file))
        val call = RetrofitNetNew2.build(Biz2Api::class.java, identifier).get_file1(url,key, time, secMd5, body)
        // The call joins the caller's list before it is enqueued, so it is already there if the
        // caller cancels while the upload is still in flight.
        calls.add(call)
        call.enqueue(object : Callback<ResponseSlbBean2<FcomBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<FcomBean>>, t: Throwable) {
                // With no view attached, the callback ends here and nothing is reported.
                if (!hasView()) return
                view.OnLearnRecordShareUploadFileFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
            override fun onResponse(call: Call<ResponseSlbBean2<FcomBean>>, response: Response<ResponseSlbBean2<FcomBean>>) {
                if (!hasView()) return
                // A null body ends the callback without any view call, so neither success nor
                // failure is reported for this upload.
                if (response.body() == null) return
                if (!response.body()!!.isSuccess) {
                    // A server-side rejection passes the server's own msg, while a network failure
                    // passes the shared net_tips text.
                    view.OnLearnRecordShareUploadFileFail(response.body()!!.msg)
                    return
                }
                // The view gets the same LocalMedia that was uploaded together with the server's
                // FcomBean, so each result arrives paired with its file.
                view.OnLearnRecordShareUploadFileSuccess(localBean, response.body()!!.data)
                call.cancel()
            }
        })
    }

    /**
     * 新增心得
     */
    fun add(bean: LearnRecordAddBean) {
        // The whole bean is serialized by a fresh Gson instance and sent as the UTF-8 JSON body.
        val body = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), Gson().toJson(bean))
        // The address is SERVER_ISERVICE_NEW5 followed by a fixed path, with no caller-supplied
        // url segment.
        val call = RetrofitNetNew2.build(BizEzbApi::class.java, identifier).addLearningRecordShare(BuildConfigyewu.SERVER_ISERVICE_NEW5 + "/grzq/api/v1/inter/learningInfo/recordShareSave",body)
        call.enqueue(object : Callback<ResponseSlbBean2<String>> {
            override fun onFailure(call: Call<ResponseSlbBean2<String>>, t: Throwable) {
                if (!hasView()) return
                view.OnLearnRecordShareAddFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
            override fun onResponse(call: Call<ResponseSlbBean2<String>>, response: Response<ResponseSlbBean2<String>>) {
                if (!hasView()) return
                if (response.body() == null) return
                if (!response.body()!!.isSuccess) {
                    // A rejected save reports net_tips rather than the server's msg, so the view
                    // sees the same text as for a network failure.
                    view.OnLearnRecordShareAddFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // data is passed through a safe call and may reach the view as null.
                view.OnLearnRecordShareAddSuccess(response.body()?.data)
                call.cancel()
            }
        })
    }
}
