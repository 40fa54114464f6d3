/*
 * Requests one page of announcements for an organisation and a receiving user, then reports the
 * result to an EzbAnnouncementListView. getEzbAnnouncementListData puts the caller's values and
 * two fixed codes into a JSON body. It posts the body to the announcement list path under
 * FsHttpUrls.gather plus an optional url segment. The enqueued callback does nothing once
 * hasView() is false. Otherwise it splits the reply three ways: list data, a server message for an
 * unsuccessful envelope, or the shared network tip on transport failure.
 */
package com.pelvivel.biz2.presenter.ezb

import com.alibaba.fastjson.JSONObject
import com.pelvolin.qhdj.RetrofitNetNew2
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.api.BizEzbApi
import com.pelvivel.biz2.bean.ezb.FEzbAnnounceListBean
import com.pelvivel.biz2.view.ezb.EzbAnnouncementListView
import com.pelvivel.libutils.libmvp.Presenter
import com.pelvivel.libutils.libretrofit.BanbenUtils
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EzbAnnouncementListPresenter : Presenter<EzbAnnouncementListView>(){

    //公告列表
    fun getEzbAnnouncementListData(url: String = "", orgId:String,page:String,limit:String,idHashCard:String) {
        val jSONObject = JSONObject()
        jSONObject.put("orgId",orgId)
        // page and limit stay strings and are sent as given, e.g. page "2", limit "10" go out as
        // "2" and "10"; the server, not this code, decides what they mean.
        jSONObject.put("page",page)
        jSONObject.put("limit",limit)
        // The caller's idHashCard is sent under the key receiveUserId.
        jSONObject.put("receiveUserId",idHashCard)
        // appCode and moduleCode are the same for every request from this presenter, so the caller
        // cannot change them.
        jSONObject.put("appCode", "e_zb")
        jSONObject.put("moduleCode", "INTERNET")
        val requestBody: RequestBody? = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), jSONObject.toString())
        RetrofitNetNew2
                .build(BizEzbApi::class.java, getIdentifier())
                .getEzbAnnouncementList(FsHttpUrls.gather + url+"/api/mine/v1/app/notice/announcement/list",requestBody)
                .enqueue(object: Callback<ResponseSlbBean2<FEzbAnnounceListBean>> {
                    override fun onResponse(call: Call<ResponseSlbBean2<FEzbAnnounceListBean>>, response: Response<ResponseSlbBean2<FEzbAnnounceListBean>>) {
                        if (!hasView()) {
                            return
                        }
                        if(response.body() == null){
                            return
                        }
                        // Success depends on the envelope's isSuccess flag, not the HTTP status,
                        // so a 200 reply can still end in onAnnouncementListNoData.
                        if(!response.body()!!.isSuccess){
                            view.onAnnouncementListNoData(response.body()!!.msg)
                            return
                        }
                        view.onAnnouncementListSuccess(response.body()!!.data)
                        call.cancel()
                    }

                    override fun onFailure(call: Call<ResponseSlbBean2<FEzbAnnounceListBean>>, t: Throwable) {
                        if (!hasView()) {
                            return
                        }
                        // The Throwable is ignored; the view always gets the same net_tips text,
                        // whatever the cause.
                        val message = BanbenUtils.getInstance().net_tips
                        view.onAnnouncementListFail(message)
                        call.cancel()
                    }

                })
    }
}
