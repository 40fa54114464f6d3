/*
 * Fetches the list of activity types for an EzbActivityTypesView. It posts an empty JSON object to
 * BuildConfigyewu.SERVER_ISERVICE_NEW5 plus the caller's path. The result goes to the view's
 * success, no-data or fail callback, and is dropped when no view is attached.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean;
import com.pelvivel.biz2.view.ezb.EzbActivityTypesView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbActivityTypesPresenter extends Presenter<EzbActivityTypesView> {


    public EzbActivityTypesPresenter() {
        super();
    }


    /**
     * 获取活动类型
     */
    public static final String url = "/grzq/api/v1/inter/meeting/getMeetingCategory";

    public void getEzbActivityList(String url) {
        // This class uses org.json's JSONObject, whose empty instance serializes as "{}", so the
        // request always carries that body.
        JSONObject jsonObject = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivityTypes(BuildConfigyewu.SERVER_ISERVICE_NEW5+url, body)
                .enqueue(new Callback<EzbActivityTypesBean>() {
                    @Override
                    public void onResponse(Call<EzbActivityTypesBean> call, Response<EzbActivityTypesBean> response) {
                        if (!hasView()){
                            return;
                        }
                        // A null body, as Retrofit returns for non-2xx replies, ends the callback
                        // without notifying the view.
                        if (response.body()==null){
                            return;
                        }
                        // A false success flag yields a fixed message rather than text from the
                        // server.
                        if (!response.body().success){
                            getView().OnEzbActivityTypesNodata("数据为空");
                            return;
                        }
                        // The whole response object is passed on success, not an inner data field.
                        getView().OnEzbActivityTypesSuccess(response.body());
                        call.cancel();

                    }

                    @Override
                    public void onFailure(Call<EzbActivityTypesBean> call, Throwable t) {
                        if (!hasView()){
                            return;
                        }
                        // Transport errors show the shared network tip from the BanbenUtils
                        // singleton.
                        String net_tips = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbActivityTypesFail(net_tips);
                        call.cancel();

                    }
                });
    }

}
