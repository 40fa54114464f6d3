/*
 * Loads a page of branch meetings and reports it to the attached EzbActivityListView through two
 * getEzbActivityList overloads. The string overload posts to the gather base and unwraps a
 * ResponseSlbBean2. The typed overload posts to SERVER_ISERVICE_NEW2 and reads
 * FEzbActivityListBean directly. Both overloads end in the same view methods:
 * OnEzbActivityListSuccess, OnEzbActivityListNodata and OnEzbActivityListFail.
 */
package com.pelvivel.biz2.presenter.ezb;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * @description: 相关获取活动的列表
 */
public class EzbActivityListPresenter extends Presenter<EzbActivityListView> {
    /**
     * The url parameter of each overload shadows this field inside the method, so there `url`
     * always means the argument.
     */
    public static final String url = "/gwapi/ezb/api/v1/inter/meeting/queryPage";

    /**
     * branchId and year are always sent. pageNum, pageSize, idCardHash and meetingName are omitted
     * when null or empty, so pageNum "" produces no pageNum key.
     */
    public void getEzbActivityList(String url, String branchId, String year, String pageNum, String pageSize, String idCardHash, String meetingName, String meetingClassificationId) {
        JSONObject obj = new JSONObject();
        obj.put("branchId", branchId); // 党支部id
        obj.put("year", year); //年份
        if (!TextUtils.isEmpty(pageNum)) {
            obj.put("pageNum", pageNum);
        } //页码
        if (!TextUtils.isEmpty(pageSize)) {
            obj.put("pageSize", pageSize); //页面条数
        }
        if (!TextUtils.isEmpty(idCardHash)) {
            obj.put("idCardHash", idCardHash); //身份证哈希
        }
        if (!TextUtils.isEmpty(meetingName)) {
            obj.put("meetingName", meetingName); //活动名称
        }
        // Only null is checked here, so an empty meetingClassificationId is still sent as
        // classificationId "".
        if (meetingClassificationId != null) {
            obj.put("classificationId", meetingClassificationId); //活动类型
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        // The URL is gather base + url + "/api/mine/v1/app/meeting/queryPage", with url inserted
        // between them.
        retrofit2.Call<ResponseSlbBean2<FEzbActivityListBean>> fEzbActStatisticsBeanCall = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivityList(FsHttpUrls.INSTANCE.getGather() + url + "/api/mine/v1/app/meeting/queryPage", body);

        fEzbActStatisticsBeanCall.enqueue(new Callback<ResponseSlbBean2<FEzbActivityListBean>>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseSlbBean2<FEzbActivityListBean>> call, Response<ResponseSlbBean2<FEzbActivityListBean>> response) {
                if (!hasView()) return;
                if (null == response.body()) return;

                // A server-declared failure reaches the Nodata callback carrying the server's msg.
                if (!response.body().isSuccess()) {
                    getView().OnEzbActivityListNodata(response.body().getMsg());
                } else {
                    // getData() is passed unchecked and may be null.
                    getView().OnEzbActivityListSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseSlbBean2<FEzbActivityListBean>> call, Throwable t) {
                if (!hasView()) return;
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().OnEzbActivityListFail(failtip);
                call.cancel();
            }
        });
    }

    /**
     * 党员的活动列表
     *
     * @param url
     * @param branchId
     * @param year
     * @param classId
     * @param className
     * @param idCardHash
     * @param pageNum
     * @param pageSize
     */
    public void getEzbActivityList(String url, String branchId, String year, String classId, ArrayList<String> className, String idCardHash, int pageNum, int pageSize) {
        // This overload always sends pageNum and pageSize as JSON numbers and always puts
        // classificationId. className is added as a JSON array only when non-null, and idCardHash
        // only when non-empty.
        JSONObject obj = new JSONObject();
        obj.put("branchId", branchId); // 党支部id
        obj.put("year", year); //年份
        obj.put("pageNum", pageNum); //页码
        obj.put("pageSize", pageSize); //页面条数
        obj.put("classificationId", classId); //类id
        if (className != null) {
            obj.put("className", className); //活动类型名
        }
        if (!TextUtils.isEmpty(idCardHash)) {
            obj.put("idCardHash", idCardHash); //身份证哈希
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        // The URL is SERVER_ISERVICE_NEW2 + url with no fixed suffix appended, unlike the
        // gather-based overload.
        retrofit2.Call<FEzbActivityListBean> fEzbActivityListBeanCall = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivitys(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);

        fEzbActivityListBeanCall.enqueue(new Callback<FEzbActivityListBean>() {
            @Override
            public void onResponse(retrofit2.Call<FEzbActivityListBean> call, Response<FEzbActivityListBean> response) {
                if (!hasView()) return;
                if (null == response.body()) return;

                // Here the success flag and message are public fields of the response bean itself,
                // not accessors on a wrapper.
                if (!response.body().success) {
                    getView().OnEzbActivityListNodata(response.body().message);
                } else {
                    // The whole body is passed, and it has the same FEzbActivityListBean type the
                    // other overload unwraps with getData(), so both overloads feed one success
                    // method.
                    getView().OnEzbActivityListSuccess(response.body());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FEzbActivityListBean> call, Throwable t) {
                if (!hasView()) return;
                // A transport failure is reported through OnEzbActivityListFail with the net_tips
                // text, as in the other overload.
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().OnEzbActivityListFail(failtip);
                call.cancel();
            }
        });
    }
}
