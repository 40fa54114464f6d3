/*
 * Sends un-favourite requests for a batch of ids and reports the outcome to an FsUnCollectionView.
 * Both methods put the ids in a JSON body under "ids". They post it through RetrofitNetNew2 to the
 * BuildConfigyewu.SERVER_ISERVICE_NEW2 base plus the given path. Server failures and transport
 * errors go to OnUnCollectionFail, and success goes to OnUnCollectionSuccess. The two methods
 * differ only in the element type of the id array.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizPropagandadApi;
import com.pelvivel.biz2.view.user.FsUnCollectionView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class DtDelCollectPresenter extends Presenter<FsUnCollectionView> {
    /**
     * 取消收藏
     */
    public void uncollect(String url, String[] ids, final String type) {
        // fastjson writes the array as a JSON array, so ids {"3","7"} yields the body
        // {"ids":["3","7"]}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ids", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);
        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP status, ends here without any
                // view callback, so the view hears neither success nor failure.
                if (!hasView() || response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnUnCollectionFail(response.body().getMsg());
                    return;
                }
                // type is never sent to the server; it is only captured and echoed back so the
                // view can tell which kind of item was removed.
                getView().OnUnCollectionSuccess(type);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The Throwable is ignored; the user sees the shared net_tips text from
                // BanbenUtils instead of the actual error.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnUnCollectionFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * 取消收藏
     */
    public void uncollect1(String url, Object[] ids, final String type) {
        // Same flow as uncollect; Object[] lets callers pass numeric ids, so {3,7} is sent as
        // {"ids":[3,7]} rather than as quoted strings.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ids", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2> call = RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);
        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView() || response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnUnCollectionFail(response.body().getMsg());
                    return;
                }
                getView().OnUnCollectionSuccess(type);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnUnCollectionFail(tips);
                call.cancel();
            }
        });
    }

}
