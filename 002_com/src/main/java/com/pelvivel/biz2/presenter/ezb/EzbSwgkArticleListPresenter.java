package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleListBean;
import com.pelvivel.biz2.view.ezb.EzbSwgkArticleListView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through articles for an organization and hands the list to the view. getEzbSwgkArticleList
 * puts three organization identifiers and the paging values into a JSON body. It posts that body
 * to querySwgkArticle on the NEW5 base. The callback forwards getDatalist() on success, a fixed
 * message when isSuccess() is false, and the shared network tip when the transport fails.
 */
public class EzbSwgkArticleListPresenter extends Presenter<EzbSwgkArticleListView> {

    /**
     * orgId, orgCode and orgIdPath are sent exactly as given, and none is checked for null or
     * empty before the request.
     */
    public void getEzbSwgkArticleList(String api_url,String orgId,String orgCode,String orgIdPath,int pageNum,int pageSize) {
        JSONObject jo = new JSONObject();
        jo.put("orgId", orgId);
        jo.put("orgCode", orgCode);
        jo.put("orgIdPath", orgIdPath);
        // The paging ints become strings, so pageNum 3 and pageSize 10 go out as "3" and "10".
        jo.put("pageNum", String.valueOf(pageNum));
        jo.put("pageSize", String.valueOf(pageSize));
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbSwgkArticleList(BuildConfigyewu.SERVER_ISERVICE_NEW5+api_url+"/grzq/api/v1/inter/dwgkArticleInfo/querySwgkArticle", requestBody)
                .enqueue(new Callback<FEzbSwgkArticleListBean>() {
                    @Override
                    public void onResponse(Call<FEzbSwgkArticleListBean> call, Response<FEzbSwgkArticleListBean> response) {
                        if (!hasView()) return;
                        // A null body from a non-2xx status returns with no view callback.
                        if(response.body() == null) return;
                        if (!response.body().isSuccess()) {
                            // Every unsuccessful body maps to the same fixed text, and the
                            // server's message is not read.
                            getView().OnEzbSwgkArticleListNodata("接口返回错误");
                            return;
                        }
                        getView().OnEzbSwgkArticleListSuccess(response.body().getDatalist());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<FEzbSwgkArticleListBean> call, Throwable t) {
                        if (!hasView()) return;
                        // Any transport error, whatever its Throwable, is reported with the single
                        // tip string from BanbenUtils.
                        String err = BanbenUtils.getInstance().net_tips;
                        getView().OnEzbSwgkArticleListFail(err);
                        call.cancel();
                    }
                });
    }
}
