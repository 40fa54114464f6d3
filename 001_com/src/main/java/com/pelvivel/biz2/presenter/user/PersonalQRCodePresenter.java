/*
 * Asks the QR-code service for a business QR code and link and hands the result to
 * PersonalQRCodeView. getPersonalQRCode posts the three business identifiers as UTF-8 JSON to a
 * fixed path behind SERVER_ISERVICE_NEW2. The callback sends a body flagged unsuccessful to
 * OnPersonalQRCodeNodata, data to OnPersonalQRCodeSuccess, and a transport failure to
 * OnPersonalQRCodeFail with the shared network tip.
 */
package com.pelvivel.biz2.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.BizUserApi;
import com.pelvivel.biz2.bean.user.PersonalQRCodeBean;
import com.pelvivel.biz2.view.user.PersonalQRCodeView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 *获取个人链接、二维码
 */
public class PersonalQRCodePresenter extends Presenter<PersonalQRCodeView> {


    public void getPersonalQRCode(String url, String businessId, String businessType, String businessSysKey) {
        BizUserApi requestApi = RetrofitNetNew2.build(BizUserApi.class, getIdentifier());

        // The body is {"businessId":...,"businessType":...,"businessSysKey":...}; fastjson omits
        // null values by default, so a null argument removes its key.
        JSONObject json = new JSONObject();
        json.put("businessId", businessId);
        json.put("businessType", businessType);
        json.put("businessSysKey", businessSysKey);

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        // url is a middle segment: "/ctx" gives SERVER_ISERVICE_NEW2 +
        // "/ctx/gwapi/qrcode/api/qr/fixed/code/get/business/generator". The response type is
        // PersonalQRCodeBean itself rather than a ResponseSlbBean2 wrapper.
        requestApi.getPersonalQRCode(BuildConfigyewu.SERVER_ISERVICE_NEW2 + url + "/gwapi/qrcode/api/qr/fixed/code/get/business/generator", requestBody).enqueue(new Callback<PersonalQRCodeBean>() {
            @Override
            public void onResponse(Call<PersonalQRCodeBean> call, Response<PersonalQRCodeBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                } else {
                    if (!response.body().isSuccess()) {
                        // The success flag and text come straight from PersonalQRCodeBean, whose
                        // message getter is getMessage, not getMsg.
                        getView().OnPersonalQRCodeNodata(response.body().getMessage());
                        return;
                    }
                }
                getView().OnPersonalQRCodeSuccess(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<PersonalQRCodeBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // As in the other presenters, the failure's Throwable is ignored and the shared
                // net_tips text is shown instead.
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().OnPersonalQRCodeFail(net_tips);
                call.cancel();
            }
        });
    }
}
