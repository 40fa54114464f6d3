/*
 * Posts paged JSON queries for education content and hands each parsed result to the attached
 * EducationQueryView. Each of the four public methods builds a body from page and limit plus its
 * own filter keys. Each sends that body asynchronously through EducationApi.queryEducationData and
 * handles the reply with an identical callback. That callback reports net_tips through onFail on
 * transport failure, an unsuccessful reply or a parse error, and otherwise converts the data
 * element with Gson into the caller's class and passes it to OnSuccess. getQuery and
 * getSpecialCourse hit the same endpoint and differ only in the filter keys they send.
 */
package com.pelvivel.biz2.presenter.education

import com.pelvolin.qhdj.RetrofitNetNew2
import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.EducationApi
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 注释：请求参数的方式，获取教育栏目数据
 */
class EducationQueryPresenter<T> : Presenter<EducationQueryView<T>>() {

    /**
     * 资源排行榜
     */
    fun getRanke(url: String, page: String, limit: String, clazz: Class<T>) {
        // page and limit go in as the strings received, so the server sees JSON string values, for
        // example {"page":"1","limit":"10"}, not numbers.
        val objParams = JSONObject()
        objParams.put("page", page)
        objParams.put("limit", limit)
        val requestBody = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(), objParams.toString())
        // No separator is inserted between FsHttpUrls.gather, url and the path, so url must supply
        // whatever joins them. identifier comes from the Presenter base.
        RetrofitNetNew2.build(EducationApi::class.java, identifier).queryEducationData(FsHttpUrls.gather+url+"/api/edu/v2/app/query/resourceRank", requestBody)
            .enqueue(object : Callback<ResponseSlbBean2<JsonElement>> {
                override fun onFailure(call: Call<ResponseSlbBean2<JsonElement>>, t: Throwable) {
                    // Checking hasView first means a reply that arrives after the view has
                    // detached is dropped without touching the view.
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
                override fun onResponse( call: Call<ResponseSlbBean2<JsonElement>>, response: Response<ResponseSlbBean2<JsonElement>> ) {
                    if (!hasView()) return
                    // A null body returns without calling the view, so in that case the view
                    // receives neither onFail nor OnSuccess.
                    if(response.body()==null) return
                    // A reply flagged unsuccessful shows the same generic tip as a network
                    // failure, so the view cannot tell the two apart.
                    if(!response.body()!!.isSuccess){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                        return
                    }
                    try {
                        val dataElement = response.body()!!.data
                        // If the data element does not match the shape of clazz, Gson throws and
                        // the catch below turns that into onFail. A JSON null data value instead
                        // reaches OnSuccess as null.
                        val dataFromNet = Gson().fromJson<T>(dataElement, clazz)
                        view.OnSuccess(dataFromNet)
                    }catch (e:Exception){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                    }
                    // cancel runs after both the success and the parse-failure branches, but the
                    // early returns above skip it.
                    call.cancel()
                }
            })
    }

    /**
     * 课程信息
     */
    fun getCourse(url: String, page: String, limit: String, clazz: Class<T>) {
        // getCourse builds the same page-and-limit body as getRanke and differs only in the
        // /course path.
        val objParams = JSONObject()
        objParams.put("page", page)
        objParams.put("limit", limit)
        val requestBody = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(), objParams.toString())
        RetrofitNetNew2.build(EducationApi::class.java, identifier).queryEducationData(FsHttpUrls.gather+url+"/api/edu/v2/app/query/course", requestBody)
            .enqueue(object : Callback<ResponseSlbBean2<JsonElement>> {
                override fun onFailure(call: Call<ResponseSlbBean2<JsonElement>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
                override fun onResponse( call: Call<ResponseSlbBean2<JsonElement>>, response: Response<ResponseSlbBean2<JsonElement>> ) {
                    if (!hasView()) return
                    if(response.body()==null) return
                    if(!response.body()!!.isSuccess){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                        return
                    }
                    try {
                        val dataElement = response.body()!!.data
                        val dataFromNet = Gson().fromJson<T>(dataElement, clazz)
                        view.OnSuccess(dataFromNet)
                    }catch (e:Exception){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                    }
                    call.cancel()
                }
            })
    }

    /**
     * 按类型和标签查询
     */
    fun getQuery(url: String, page: String, limit: String, type: String, clazz: Class<T>, label:String="") {
        val objParams = JSONObject()
        objParams.put("page", page)
        objParams.put("limit", limit)
        // The type argument is sent under the key excitingType.
        objParams.put("excitingType", type)
        // label defaults to an empty string and is always included in the body, even when the
        // caller omits it.
        objParams.put("label", label)
        val requestBody = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(), objParams.toString())
        // This endpoint is the same one getSpecialCourse uses, so the filter keys in the body are
        // what separate the two queries.
        RetrofitNetNew2.build(EducationApi::class.java, identifier).queryEducationData(FsHttpUrls.gather+url+"/api/edu/v2/app/query", requestBody)
            .enqueue(object : Callback<ResponseSlbBean2<JsonElement>> {
                    override fun onFailure(call: Call<ResponseSlbBean2<JsonElement>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
                override fun onResponse( call: Call<ResponseSlbBean2<JsonElement>>, response: Response<ResponseSlbBean2<JsonElement>> ) {
                    if (!hasView()) return
                    if(response.body()==null) return
                    if(!response.body()!!.isSuccess){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                        return
                    }
                    try {
                        val dataElement = response.body()!!.data
                        val dataFromNet = Gson().fromJson<T>(dataElement, clazz)
                        view.OnSuccess(dataFromNet)
                    }catch (e:Exception){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                    }
                    call.cancel()
                }
            })
    }


    /**
     * 按来源查询内容列表
     */
    fun getSpecialCourse(url: String, page: String, limit: String,excitingType:String, source: String, clazz: Class<T>) {
        val objParams = JSONObject()
        objParams.put("page", page)
        objParams.put("limit", limit)
        objParams.put("excitingType", excitingType)
        // This method filters by source instead of label, and no label key is sent at all.
        objParams.put("source", source)
        val requestBody = RequestBody.create(
            "application/json;charset=utf-8".toMediaTypeOrNull(), objParams.toString())
        // Success and failure handling here is identical to the other three methods, so any change
        // to reply handling has to be repeated in all four callbacks.
        RetrofitNetNew2.build(EducationApi::class.java, identifier).queryEducationData(FsHttpUrls.gather+url+"/api/edu/v2/app/query", requestBody)
            .enqueue(object : Callback<ResponseSlbBean2<JsonElement>> {
                override fun onFailure(call: Call<ResponseSlbBean2<JsonElement>>, t: Throwable) {
                    if (!hasView()) return
                    view.onFail(BanbenUtils.getInstance().net_tips)
                    call.cancel()
                }
                override fun onResponse( call: Call<ResponseSlbBean2<JsonElement>>, response: Response<ResponseSlbBean2<JsonElement>> ) {
                    if (!hasView()) return
                    if(response.body()==null) return
                    if(!response.body()!!.isSuccess){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                        return
                    }
                    try {
                        val dataElement = response.body()!!.data
                        val dataFromNet = Gson().fromJson<T>(dataElement, clazz)
                        view.OnSuccess(dataFromNet)
                    }catch (e:Exception){
                        view.onFail(BanbenUtils.getInstance().net_tips)
                    }
                    call.cancel()
                }
            })
    }


}
