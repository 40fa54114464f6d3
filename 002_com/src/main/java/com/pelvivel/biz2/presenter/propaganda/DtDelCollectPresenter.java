/*
 * Sends unfavourite requests for a batch of ids and reports the outcome to an FsUnCollectionView.
 * Both methods wrap the ids in a JSON body of the form {"ids": [...]}. They post it asynchronously
 * through the BizPropagandadApi uncollect call on the SERVER_ISERVICE_NEW5 base, then route the
 * answer to OnUnCollectionSuccess or OnUnCollectionFail. They differ only in whether the ids are
 * typed as strings or as arbitrary objects.
 */
package com.pelvivel.biz2.presenter.propaganda;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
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

public class DtDelCollectPresenter extends Presenter<FsUnCollectionView> {

    /**
     * appUrl is appended to SERVER_ISERVICE_NEW5 with no separator added. type is never sent to
     * the server; it is handed back unchanged to OnUnCollectionSuccess.
     */
    public void uncollect(String appUrl, String[] ids, String type) {
        JSONObject postdata = new JSONObject();
        // fastjson writes the array as a JSON array, so ids {"7","9"} becomes {"ids":["7","9"]}.
        postdata.put("ids", ids);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW5 + appUrl, requestBody).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView()) {
                    return;
                }
                // A response with no body ends the callback silently, and the view gets neither a
                // success nor a failure call.
                if (response.body() == null) {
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
                // Transport errors show the shared net_tips text from BanbenUtils rather than the
                // exception message.
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnUnCollectionFail(tips);
                call.cancel();
            }
        });
    }

    /**
     * Same flow as uncollect, but Object[] lets callers pass numeric ids, which fastjson writes as
     * JSON numbers, e.g. {1L, 2L} gives {"ids":[1,2]}.
     */
    public void uncollect1(String appUrl, Object[] ids, String type) {
        JSONObject postdata = new JSONObject();
        postdata.put("ids", ids);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), postdata.toString());
        RetrofitNetNew2.build(BizPropagandadApi.class, getIdentifier()).uncollect(BuildConfigyewu.SERVER_ISERVICE_NEW5 + appUrl, requestBody).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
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
