/*
 * Loads a page of activity records for an EzbActivityListView through two overloads that share the
 * view's callbacks. The string overload posts to the gathered base plus a fixed queryPage path and
 * unwraps a ResponseSlbBean2 envelope. The int overload posts to
 * BuildConfigyewu.SERVER_ISERVICE_NEW5 plus the caller's path and reads success and message
 * straight from FEzbActivityListBean. In both, a server failure goes to the no-data callback and a
 * transport failure to the fail callback. Nothing is delivered once the view is detached.
 */
package com.pelvivel.biz2.presenter.ezb;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean;
import com.pelvivel.biz2.view.ezb.EzbActivityListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbActivityListPresenter extends Presenter<EzbActivityListView> {


    public EzbActivityListPresenter() {
        super();
    }


    /**
     * 获取活动列表
     */
    public static final String url = "/grzq/api/v1/inter/meeting/queryPage";

    /**
     * The optional string fields are added only when non-empty, but classificationId is added
     * whenever it is non-null. An empty string is therefore still sent: pageNum "" with
     * classificationId "" yields a body that has classificationId "" and no pageNum. Paging values
     * travel as JSON strings in this overload.
     */
    public void getEzbActivityList(String url,String branchId,String year,String pageNum,String pageSize,String idCardHash,String meetingName,String   classificationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("year",year);
        if (!TextUtils.isEmpty(pageNum)){
            jsonObject.put("pageNum",pageNum);
        }
        if (!TextUtils.isEmpty(pageSize)){
            jsonObject.put("pageSize",pageSize);
        }
        if (!TextUtils.isEmpty(idCardHash)){
            jsonObject.put("idCardHash",idCardHash);
        }
        if (!TextUtils.isEmpty(meetingName)){
            jsonObject.put("meetingName",meetingName);
        }
        if (classificationId!=null) {
            jsonObject.put("classificationId", classificationId);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The url argument sits between getGather() and the fixed queryPage path, so it is a
        // middle segment rather than a full endpoint.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivityList(FsHttpUrls.INSTANCE.getGather()+url+"/api/mine/v1/app/meeting/queryPage", body)
                .enqueue(new Callback<ResponseSlbBean2<FEzbActivityListBean>>() {
                    @Override
                    public void onResponse(Call<ResponseSlbBean2<FEzbActivityListBean>> call, Response<ResponseSlbBean2<FEzbActivityListBean>> response) {
                        if (!hasView()){
                            return;
                        }
                        // A null body, as for non-2xx replies, ends the callback silently.
                        if (response.body()==null){
                            return;
                        }
                        // A server failure is shown as no data, carrying the server's message.
                        if (!response.body().isSuccess()){
                            getView().OnEzbActivityListNodata(response.body().getMsg());
                            return;
                        }
                        // The unwrapped data is passed without a null check, so the view receives
                        // whatever getData() returns.
                        getView().OnEzbActivityListSuccess(response.body().getData());
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<ResponseSlbBean2<FEzbActivityListBean>> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbActivityListFail(net_tips);
                        call.cancel();

                    }
                });
    }



    /**
     * Unlike the string overload, pageNum and pageSize are JSON numbers, classificationId is
     * always put, and the list goes under the key className. Only idCardHash is conditional: it
     * takes identificationNo when that is non-empty. With pageNum 1 and pageSize 10, the body
     * contains "pageNum":1 and "pageSize":10.
     */
    public void getEzbActivityList(String url,String branchId,String year
            , String classificationId
            , ArrayList<String> classificationIds
            , String identificationNo
    ,int pageNum,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("branchId", branchId);
        jsonObject.put("year",year);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("classificationId",classificationId);
        if (classificationIds!=null) {
            jsonObject.put("className", classificationIds);
        }
        if (!TextUtils.isEmpty(identificationNo)){
            jsonObject.put("idCardHash",identificationNo);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Here url is the whole path after the base, and nothing is appended to it.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivitys(BuildConfigyewu.SERVER_ISERVICE_NEW5+url, body)
                .enqueue(new Callback<FEzbActivityListBean>() {
                    @Override
                    public void onResponse(Call<FEzbActivityListBean> call, Response<FEzbActivityListBean> response) {
                        if (!hasView()){
                            return;
                        }
                        if (response.body()==null){
                            return;
                        }
                        // This response type has no envelope. success and message are read as
                        // fields, and the whole body is passed to the view on success.
                        if (!response.body().success){
                            getView().OnEzbActivityListNodata(response.body().message);
                            return;
                        }
                        getView().OnEzbActivityListSuccess(response.body());
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<FEzbActivityListBean> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        // Transport errors show the shared network tip, the same as in the other
                        // overload.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbActivityListFail(net_tips);
                        call.cancel();

                    }
                });
    }

}
