/*
 * Saves a learning-record share and uploads picked media files for it, and reports each outcome to
 * the attached LearnRecordShareAddView. Both methods build a Retrofit call through RetrofitNetNew2
 * with this presenter's identifier and enqueue it, so results arrive later in callbacks rather
 * than as return values. Each callback checks hasView() first, so nothing is delivered after the
 * view has gone. The two methods share no state. getOssFile only records its call in a list that
 * the caller supplies.
 */
package com.pelvivel.biz2.presenter.ezb

import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvolin.qhdj.BuildConfigyewu
import com.pelvivel.biz2.api.Biz2Api
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.FcomBean
import com.pelvivel.biz2.bean.ezb.LearnRecordAddBean
import com.pelvivel.biz2.view.ezb.LearnRecordShareAddView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.luck.picture.lib.entity.LocalMedia as LocalFileBean
import java.io.File

class LearnRecordShareAddPresenter : Presenter<LearnRecordShareAddView>() {

    /**
     * Serializes the whole bean with Gson into a JSON body and posts it to the record-share save
     * path under SERVER_ISERVICE_NEW2. The view gets the response data on success. On any failure,
     * including a server-side rejection, it gets the generic net_tips text.
     */
    fun add(bean: LearnRecordAddBean) {
        val jsonObj = Gson().toJson(bean)
        val body = jsonObj.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        val addLearningRecordShare = RetrofitNetNew2.build(BizEzbApi::class.java, getIdentifier()).addLearningRecordShare(
            BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/gwapi/ezb/api/v1/inter/learningInfo/recordShareSave",
            body
        )
        addLearningRecordShare.enqueue(object : Callback<ResponseSlbBean2<String>> {
            override fun onResponse(
                call: Call<ResponseSlbBean2<String>>,
                response: Response<ResponseSlbBean2<String>>
            ) {
                if (!hasView()) { return }
                // A response with no parsed body, such as an HTTP error status, returns here and
                // calls neither view method.
                if (response.body() == null) { return }
                if (!response.body()!!.isSuccess) {
                    getView().OnLearnRecordShareAddFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                // data is read with a safe call, so a null value reaches the view unchanged.
                getView().OnLearnRecordShareAddSuccess(response.body()?.data)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<String>>, t: Throwable) {
                if (!hasView()) { return }
                getView().OnLearnRecordShareAddFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }

        })
    }

    /**
     * Uploads one picked file as a multipart part named "file" and passes type, isUpload, file_dir
     * and file_suffix unchanged to get_file1. The call is added to calls before it is enqueued, so
     * the caller holds a reference to every upload it started.
     */
    fun getOssFile(type: String?, isUpload: String?, file_dir: String?, file_suffix: String?, localBean: LocalFileBean, calls: MutableList<Call<ResponseSlbBean2<FcomBean>>>) {
        val file = File(localBean.path)
        val body: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val multipartBody: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, body)
        val call: Call<ResponseSlbBean2<FcomBean>> = RetrofitNetNew2.build(Biz2Api::class.java, getIdentifier()).get_file1(type, isUpload, file_dir, file_suffix, multipartBody)
        calls.add(call)
        call.enqueue(object : Callback<ResponseSlbBean2<FcomBean>> {
            override fun onResponse(call: Call<ResponseSlbBean2<FcomBean>>, response: Response<ResponseSlbBean2<FcomBean>>) {
                if (!hasView()) { return }
                if (response.body() == null) { return }
                // Unlike add(), a rejected upload reports the server's own msg rather than the
                // generic net_tips text.
                if (!response.body()!!.isSuccess) {
                    getView().OnLearnRecordShareUploadFileFail(response.body()!!.msg)
                    return
                }
                // localBean is handed back with the result so the view can match each response to
                // its picked item, because several uploads can be in flight at once.
                getView().OnLearnRecordShareUploadFileSuccess(localBean, response.body()!!.data)
                call.cancel()
            }

            override fun onFailure(call: Call<ResponseSlbBean2<FcomBean>>, t: Throwable) {
                if (!hasView()) { return }
                // A transport failure has no server message, so the generic net_tips text is used
                // here.
                getView().OnLearnRecordShareUploadFileFail(BanbenUtils.getInstance().net_tips)
                call.cancel()
            }
        })
    }
}
