/*
 * Loads the detail of one learning resource by id and reports it to the view. The id goes into a
 * single-field JSON body posted to getLearningResource on the NEW5 base. The callback delivers
 * getData() on success, a fixed message when isSuccess() is false, and the shared network tip when
 * the request itself fails.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbStudyResourceDetailListBean;
import com.pelvivel.biz2.view.ezb.EzbStudyResourceDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbStudyResourceDetailPresenter extends Presenter<EzbStudyResourceDetailView> {

    /**
     * The parameter Id is sent under the lowercase key "id".
     */
    public void getEzbStudyResourceDetail(String api_url,String Id) {
        JSONObject jo = new JSONObject();
        jo.put("id", Id);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        // No separator is added around api_url, so base + "x" + "/grzq/..." produces
        // ".../x/grzq/...".
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbStudyResourceDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5+api_url+"/grzq/api/v1/inter/learningInfo/getLearningResource", requestBody)
                .enqueue(new Callback<EzbStudyResourceDetailListBean>() {
                    @Override
                    public void onResponse(Call<EzbStudyResourceDetailListBean> call, Response<EzbStudyResourceDetailListBean> response) {
                        if (!hasView()) return;
                        // A null body from a non-2xx status leaves the view without any callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // Every unsuccessful body maps to the same fixed text, and the
                            // server's reason is not read.
                            getView().OnEzbStudyResourceDetailNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbStudyResourceDetailSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<EzbStudyResourceDetailListBean> call, Throwable t) {
                        if (!hasView()) return;
                        // Any transport failure is shown with the shared tip from BanbenUtils,
                        // whatever the Throwable is.
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbStudyResourceDetailFail(err);
                        call.cancel();
                    }
                });
    }
}
