/*
 * Fetches the list of meeting categories by posting an empty JSON body to SERVER_ISERVICE_NEW2
 * plus the caller's path, and reports the EzbActivityTypesBean to the attached
 * EzbActivityTypesView. A failed response goes to the Nodata callback with a fixed message, and a
 * transport failure goes to the Fail callback with the shared network tip.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean;
import com.pelvivel.biz2.view.ezb.EzbActivityTypesView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.RetrofitNetNew2;

public class EzbActivityTypesPresenter extends Presenter<EzbActivityTypesView> {
    /**
     * getEzbActivityList's url parameter shadows this field, so inside that method `url` is the
     * argument.
     */
    public static final String url = "/gwapi/ezb/api/v1/inter/meeting/getMeetingCategory";

    public void getEzbActivityList(String url) {

        // This uses org.json.JSONObject rather than fastjson, and an empty one serializes to "{}".
        JSONObject obj = new JSONObject();

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), obj.toString());

        retrofit2.Call<EzbActivityTypesBean> fEzbActivityTypesBeanCall = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier())
                .getEzbActivityTypes(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url, body);

        fEzbActivityTypesBeanCall.enqueue(new Callback<EzbActivityTypesBean>() {
            @Override
            public void onResponse(retrofit2.Call<EzbActivityTypesBean> call, Response<EzbActivityTypesBean> response) {
                if (!hasView()) return;
                if (null == response.body()) return;

                // The server's message is not used: any unsuccessful body reports the fixed text
                // "数据为空" to the view.
                if (!response.body().success) {
                    getView().OnEzbActivityTypesNodata("数据为空");
                } else {
                    // The whole response bean is passed to the view, including its success flag.
                    getView().OnEzbActivityTypesSuccess(response.body());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<EzbActivityTypesBean> call, Throwable t) {
                if (!hasView()) return;
                // Transport failures get net_tips, the text the other presenters use for network
                // errors.
                String failtip = BanbenUtils.getInstance().net_tips;
                getView().OnEzbActivityTypesFail(failtip);
                call.cancel();
            }
        });


    }
}
