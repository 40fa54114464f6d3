/*
 * Fetches the details of one article by id from the querySwgkArticleDetails path and passes the
 * bean's getData() payload to an EzbSwgkArticleDetailView. The method wraps the id in a JSON body
 * and enqueues the call. Its callback guards on hasView() and on a null body before it chooses
 * between the success and no-data methods. A failed call reports BanbenUtils' net_tips, while an
 * unsuccessful flag reports a fixed literal message.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.biz2.view.ezb.EzbSwgkArticleDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 描述：事务公开文章信息详情
 * */
public class EzbSwgkArticleDetailPresenter extends Presenter<EzbSwgkArticleDetailView> {

    public void getEzbSwgkArticleDetail(String tenant, String id){
        JSONObject jsonObject = new JSONObject();
        // id is the only key in the request JSON and is put in unchanged.
        jsonObject.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbSwgkArticleDetail(BuildConfigyewu.SERVER_ISERVICE_NEW2 + tenant + "/gwapi/ezb/api/v1/inter/dwgkArticleInfo/querySwgkArticleDetails", body).enqueue(new Callback<FEzbSwgkArticleDetailListBean>() {
            @Override
            public void onFailure(Call<FEzbSwgkArticleDetailListBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbSwgkArticleDetailFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FEzbSwgkArticleDetailListBean> call, Response<FEzbSwgkArticleDetailListBean> response) {
                if (!hasView()) return;
                // Non-2xx replies reach onResponse with a null body in Retrofit and stop here, so
                // the view hears nothing for them.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnEzbSwgkArticleDetailNodata("接口返回错误");
                    return;
                }
                // The view receives getData(), not the whole bean.
                getView().OnEzbSwgkArticleDetailSuccess(response.body().getData());
                call.cancel();
            }
        });
    }

}
