/*
 * Requests one page of QUALITY_COURSE resources and passes the resulting data list to the attached
 * EducationCourseView. It builds a JSON page request and posts it to a path composed from
 * studycenter_dy_url and the caller's url segment. A non-success flag, an exception during
 * delivery, or a transport failure becomes onFail with net_tips. A null body ends the callback
 * without notifying the view.
 */
package com.pelvivel.biz2.presenter.education

import com.pelvolin.qhdj.RetrofitNetNew2
import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.EducationApi
import com.pelvivel.biz2.bean.education.EducationCourses
import com.pelvivel.biz2.view.education.EducationCourseView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

class EducationCoursePresenter : Presenter<EducationCourseView>() {

    fun getCourse(
        url: String,
        page: String,
        limit: String
    ) {
        val jsonObject = JSONObject()
        // page and limit are sent as strings exactly as given, so page "2" and limit "10" yield
        // pageNum "2" and pageSize "10".
        jsonObject["pageNum"] = page
        jsonObject["pageSize"] = limit
        jsonObject["classificationType"] = "QUALITY_COURSE"
        var requestBody: RequestBody =
            RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        val call: Call<EducationCourses> =
            RetrofitNetNew2.build(EducationApi::class.java, getIdentifier())
                .queryEducationCourses(
                    FsHttpUrls.studycenter_dy_url + url + "/api/web/courseResourceLibrary/queryByClassification",
                    requestBody
                )
        call.enqueue(object : retrofit2.Callback<EducationCourses> {
            override fun onResponse(
                call: Call<EducationCourses>,
                response: Response<EducationCourses>
            ) {
                if (!hasView()) return
                if (response.body() == null) return
                if (!response.body()!!.success) {
                    getView().onFail(BanbenUtils.getInstance().net_tips)
                    return
                }
                try {
                    // Any exception from the view's OnSuccess is caught here and turned into
                    // onFail.
                    getView().OnSuccess(response.body()!!.datalist)
                } catch (e: java.lang.Exception) {
                    getView().onFail(BanbenUtils.getInstance().net_tips)
                }
                call.cancel()
            }

            override fun onFailure(call: Call<EducationCourses>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                getView().onFail(net_tips)
                call.cancel()
            }
        })
    }
}
