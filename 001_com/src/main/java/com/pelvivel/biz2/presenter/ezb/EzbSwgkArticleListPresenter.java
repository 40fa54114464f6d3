/*
 * Queries one page of articles for an organisation, identified by orgId, orgCode and orgIdPath,
 * and passes the bean's datalist to an EzbSwgkArticleListView. The method takes int paging values
 * and turns them into strings for the JSON body, then posts it to the tenant's querySwgkArticle
 * path. The callback chooses among the success, no-data and failure methods on the view, after
 * checking that a view exists and that the body is non-null.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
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

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

/**
 * 描述：事务公开文章列表查询
 * */
public class EzbSwgkArticleListPresenter extends Presenter<EzbSwgkArticleListView> {

    /**
     * The int page values become strings, so pageNum 2 and pageSize 20 are sent as "2" and "20".
     * No range check is made here, so 0 or negative values reach the server as given.
     */
    public void getEzbSwgkArticleList(String tenant,String orgId,String orgCode,String orgIdPath,final int pageNum,final int pageSize){
        JSONObject jsonObject = new JSONObject();
        // All three organisation keys go in unchanged; none is checked for null or empty here.
        jsonObject.put("orgId", orgId);
        jsonObject.put("orgCode", orgCode);
        jsonObject.put("orgIdPath", orgIdPath);
        jsonObject.put("pageNum", String.valueOf(pageNum));
        jsonObject.put("pageSize", String.valueOf(pageSize));


        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbSwgkArticleList(BuildConfigyewu.SERVER_ISERVICE_NEW2 + tenant + "/gwapi/ezb/api/v1/inter/dwgkArticleInfo/querySwgkArticle", body).enqueue(new Callback<FEzbSwgkArticleListBean>() {
            @Override
            public void onFailure(Call<FEzbSwgkArticleListBean> call, Throwable t) {
                if (!hasView()) return;
                String msg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbSwgkArticleListFail(msg);
                call.cancel();
            }

            @Override
            public void onResponse(Call<FEzbSwgkArticleListBean> call, Response<FEzbSwgkArticleListBean> response) {
                if (!hasView()) return;
                // Retrofit yields a null body for HTTP error statuses, so those replies end here
                // without any view call.
                if (response.body() == null) return;
                if (!response.body().isSuccess()) {
                    getView().OnEzbSwgkArticleListNodata("接口返回错误");
                    return;
                }
                // Only getDatalist() is handed on; the rest of the bean stays in the callback.
                getView().OnEzbSwgkArticleListSuccess(response.body().getDatalist());
                call.cancel();
            }
        });
    }

}
