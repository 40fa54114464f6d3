/*
 * Fetches the work-group titles from the gather service and passes them to the HomeWordTitle view
 * attached through the base presenter. The single request posts an empty JSON body to the gather
 * base URL plus id. The callback sorts the answer into failure, no data or success, and ignores it
 * when the view is gone or the body is null.
 */
package com.pelvivel.biz2.presenter.home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.api.BizHomeApi;
import com.pelvivel.biz2.bean.home.GroupWorkBean;
import com.pelvivel.biz2.view.home.HomeWordTitle;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class HomeWorkTitlePresenter extends Presenter<HomeWordTitle> {

    public void getWordtitle(String id) {
        // The variable is declared as JSON but built as an empty JSONObject, so the body sent is
        // "{}".
        JSON jsonObject = new JSONObject();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        Call<ResponseSlbBean2<GroupWorkBean>> wordtitle = RetrofitNetNew2.build(BizHomeApi.class, getIdentifier()).getWordtitle(FsHttpUrls.INSTANCE.getGather() + id, requestBody);
        wordtitle.enqueue(new Callback<ResponseSlbBean2<GroupWorkBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<GroupWorkBean>> call, Response<ResponseSlbBean2<GroupWorkBean>> response) {
                if (!hasView()) {
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (!(response.body().isSuccess())) {
                    getView().onWordTitleFail(response.body().getMsg());
                    return;
                }

                GroupWorkBean groupWordBean = response.body().getData();
                // Folds a null data object into a null result, so a single check covers both
                // cases.
                List<GroupWorkBean.ResultBean> result = groupWordBean == null ? null : groupWordBean.result;
                // An empty result also counts as no data here. For example, a result of size 0
                // calls onWordTitleNodata("") and never onWordTitleSuccess.
                if (result == null || result.size() <= 0) {
                    getView().onWordTitleNodata("");
                    return;
                }

                getView().onWordTitleSuccess(groupWordBean);
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<GroupWorkBean>> call, Throwable throwable) {
                if (!hasView()) {
                    return;
                }
                // 网络错误
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onWordTitleFail(net_tips);
                call.cancel();
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
