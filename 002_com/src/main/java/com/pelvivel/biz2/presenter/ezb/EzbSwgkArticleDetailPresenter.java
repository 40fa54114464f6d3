/*
 * Loads one article's details by id and passes them to the view. The id is posted as a one-field
 * JSON body to querySwgkArticleDetails on the NEW5 base. The reply bean's getData() goes to the
 * success handler. A fixed message goes to the no-data handler when isSuccess() is false, and the
 * shared network tip goes to the fail handler on transport errors.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class EzbSwgkArticleDetailPresenter extends Presenter<EzbSwgkArticleDetailView> {

    /**
     * Id is sent under the lowercase JSON key "id".
     */
    public void getEzbSwgkArticleDetail(String api_url,String Id) {
        JSONObject jo = new JSONObject();
        jo.put("id", Id);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        // The URL is built by plain concatenation, so api_url must carry any separator it needs
        // before the fixed path.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbSwgkArticleDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5+api_url+"/grzq/api/v1/inter/dwgkArticleInfo/querySwgkArticleDetails", requestBody)
                .enqueue(new Callback<FEzbSwgkArticleDetailListBean>() {
                    @Override
                    public void onResponse(Call<FEzbSwgkArticleDetailListBean> call, Response<FEzbSwgkArticleDetailListBean> response) {
                        // The reply can arrive after the view is gone, so both callbacks check
                        // hasView() first.
                        if (!hasView()) return;
                        // A null body, as Retrofit returns for a non-2xx status, ends here with no
                        // view callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // A fixed message replaces whatever the server sent.
                            getView().OnEzbSwgkArticleDetailNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbSwgkArticleDetailSuccess(response.body().getData());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbSwgkArticleDetailListBean> call, Throwable t) {
                        if (!hasView()) return;
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbSwgkArticleDetailFail(err);
                        call.cancel();
                    }
                });
    }
}
