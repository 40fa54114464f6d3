/*
 * Loads one page of announcements for an organisation and passes it to an EzbAnnouncementListView.
 * getEzbAnnouncementListData puts the caller's values and two fixed codes into a JSON body and
 * posts it asynchronously through BizEzbApi. The callback sends a network failure, an unsuccessful
 * reply or the data to the matching view method.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean
import com.pelvivel.biz2.view.ezb.EzbAnnouncementListView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.pelvolin.qhdj.RetrofitNetNew2

class EzbAnnouncementListPresenter : Presenter<EzbAnnouncementListView>() {
    /**
     * page and limit go out as strings exactly as given, and idHashCard is sent under the key
     * receiveUserId. For orgId "7", page "1" and limit "10", the body holds those strings plus the
     * two codes set below.
     */
    fun getEzbAnnouncementListData(url: String="", orgId: String, page: String, limit: String, idHashCard: String) {
        val jsonObject =JSONObject()
        jsonObject["orgId"] = orgId
        jsonObject["page"] = page
        jsonObject["limit"]=limit
        jsonObject["receiveUserId"] = idHashCard
        // appCode and moduleCode are fixed, so every call asks for the same app and module.
        jsonObject["appCode"] = "e_zb"
        jsonObject["moduleCode"] = "INTERNET"
        val requestBody =jsonObject.toString().toRequestBody( "application/json;charset=utf-8".toMediaTypeOrNull())
        RetrofitNetNew2.build(BizEzbApi::class.java, identifier).getEzbAnnouncementList(FsHttpUrls.gather +url+"/api/mine/v1/app/notice/announcement/list", requestBody).enqueue(object : Callback<ResponseSlbBean2<FEzbAnnounceListBean>> {
            override fun onFailure(call: Call<ResponseSlbBean2<FEzbAnnounceListBean>>, t: Throwable) {
                if (!hasView()) return
                val net_tips = BanbenUtils.getInstance().net_tips
                view.onAnnouncementListFail(net_tips)
                call.cancel()
            }

            override fun onResponse(
                call: Call<ResponseSlbBean2<FEzbAnnounceListBean>>,
                response: Response<ResponseSlbBean2<FEzbAnnounceListBean>>
            ) {
                if (!hasView()) return
                val body = response.body() ?: return
                // An unsuccessful body still carries msg, which reaches the view through
                // onAnnouncementListNoData instead of any data.
                if (!body.isSuccess) {
                    view.onAnnouncementListNoData(body.msg)
                    return
                }
                view.onAnnouncementListSuccess(body.data)
                call.cancel()
            }

        })
    }

}
