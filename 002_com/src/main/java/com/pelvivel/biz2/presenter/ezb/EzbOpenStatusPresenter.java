/*
 * Runs two status checks against paths under SERVER_ISERVICE_NEW5. getEzbOpenStatus posts a
 * branchId body and returns an EzbStatusBean along with the caller's isClick flag.
 * getSuggestionBoxStatus sends only a URL and returns a Boolean. Both use the same
 * OnEzbOpenStatusNodata and OnEzbOpenStatusFail callbacks, so those two callbacks alone do not
 * show which request failed.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.biz2.view.ezb.EzbOpenStatusView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzbOpenStatusPresenter extends Presenter<EzbOpenStatusView> {
    /**
     * These are paths that get appended to SERVER_ISERVICE_NEW5. For example,
     * getEzbOpenStatus(url, orgId, true) posts to the base followed by the getIndexBranchInfo
     * path, and getSuggestionBoxStatus(url1) calls the querySuggestionBoxStatus path.
     */
    public static final String url = "/grzq/api/v1/inter/branchInfo/getIndexBranchInfo", url1 = "/grzq/api/v1/inter/suggestionBox/querySuggestionBoxStatus";

    /**
     * type is the URL path, not a category. isClick is final so the callback can capture it, and
     * it is passed only to OnEzbOpenStatusSuccess.
     */
    public void getEzbOpenStatus(String type, String orgId,boolean isClick) {
        JSONObject object = new JSONObject();
        object.put("branchId", orgId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());


        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getEzbStatus(BuildConfigyewu.SERVER_ISERVICE_NEW5 + type, body).enqueue(new Callback<ResponseSlbBean2<EzbStatusBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<EzbStatusBean>> call, Response<ResponseSlbBean2<EzbStatusBean>> response) {
                if (!hasView()) {
                    return;
                }

                // A null body ends the callback without any view call.
                if (response.body() == null) {
                    return;
                }

                if (!response.body().isSuccess()) {
                    // A fixed message is sent here, not the server's getMsg() text.
                    getView().OnEzbOpenStatusNodata("数据为空");
                    return;
                } else {
                    getView().OnEzbOpenStatusSuccess(response.body().getData(),isClick);
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<EzbStatusBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                getView().OnEzbOpenStatusFail(tips);
                call.cancel();
            }
        });

    }
    /**
     * The parameter url hides the static field url, so inside this method url is the argument.
     */
    public void getSuggestionBoxStatus(String url) {



        // ResponseSlbBean2 is used as a raw type here, so getData() returns a plain Object.
        RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).getSuggestionBoxStatus(BuildConfigyewu.SERVER_ISERVICE_NEW5 + url).enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!response.body().isSuccess()) {
                    // This shares the Nodata callback with getEzbOpenStatus but passes the
                    // server's message.
                    getView().OnEzbOpenStatusNodata(response.body().getMsg());
                    return;
                } else {
                    // The cast needs the deserialized data to be a Boolean or null. Any other type
                    // throws ClassCastException in this callback.
                    getView().OnExbSuggestionBoxStatusSuccess((Boolean) response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String tips = BanbenUtils.getInstance().net_tips;
                // Failure is reported through the same Fail callback as getEzbOpenStatus.
                getView().OnEzbOpenStatusFail(tips);
                call.cancel();
            }
        });

    }



}
