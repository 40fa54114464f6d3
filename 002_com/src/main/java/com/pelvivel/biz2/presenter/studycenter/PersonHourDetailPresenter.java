/*
 * Fetches one page of study-record statistics for a user, year and system code and hands it to a
 * HourDetailView. The request address joins three parts: the BuildConfigyewu.SERVER_ISERVICE_NEW5
 * prefix, the caller's url and a fixed record path. The call runs asynchronously. On return the
 * callback checks for a view and a body, then calls the view's no-data, success or fail method.
 */
package com.pelvivel.biz2.presenter.studycenter;

import com.alibaba.fastjson.JSONObject;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.BizLorleVexApi;
import com.pelvivel.biz2.bean.studycenter.HourDetailBean;
import com.pelvivel.biz2.view.studycenter.HourDetailView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonHourDetailPresenter extends Presenter<HourDetailView> {
    /**
     * The page number is sent under the key pageNo, not pagenum, and year and systemCode are
     * Strings sent as given.
     */
    public void getPersonHourDetail(String url,
                                    String userId,
                                    String year,
                                    String systemCode,
                                    int pagenum, int pageSize) {
        JSONObject data = new JSONObject();
        data.put("userId", userId);
        data.put("year", year);
        data.put("systemCode", systemCode);
        data.put("pageNo", pagenum);
        data.put("pageSize", pageSize);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data.toString());
        RetrofitNetNew2.build(BizLorleVexApi.class, getIdentifier())
                .getMyHourDetail(BuildConfigyewu.SERVER_ISERVICE_NEW5 +url + "/api/study/statistic/record", requestBody)
                .enqueue(new Callback<HourDetailBean>() {
                    @Override
                    public void onResponse(Call<HourDetailBean> call, Response<HourDetailBean> response) {
                        if (!hasView()) return;
                        // For a non-2xx status the body is null here and the view gets no
                        // callback.
                        if (response.body() == null) return;
                        if (!response.body().success) {
                            getView().OnHourDetailNodata(response.body().message);
                            return;
                        }
                        getView().OnHourDetailSuccess(response.body());
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<HourDetailBean> call, Throwable t) {
                        if (!hasView()) return;
                        // The Throwable is dropped, and the view shows the shared tip text.
                        String error_info = BanbenUtils.getInstance().net_tips;
                        getView().OnHourDetailFail(error_info);
                        call.cancel();
                    }
                });

    }
}
