/*
 * Submits a suggestion-box entry and uploads an image for the Ezb feedback screen, each as one
 * asynchronous Retrofit call whose outcome is reported to the attached EzbAddQpinionView. The two
 * methods are independent: getOssFile uploads a file and passes the FcomBean it gets back to
 * OnossFileSuccess, while getAddEzbQpinion takes an image URL string that is already known. Both
 * handle the reply the same way. Nothing reaches the view when it is detached or the body is null.
 * A body that reports failure goes to the Nodata callback, and a transport failure goes to the
 * Fail callback with the shared network tip text.
 */
package com.pelvivel.biz2.presenter.ezb;

import com.alibaba.fastjson.JSONObject;
import com.pelvivel.biz2.api.Biz2Api;
import com.pelvivel.biz2.api.BizEzbApi;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.view.ezb.EzbAddQpinionView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;
import com.pelvivel.libutils.libretrofit.ResponseSlbBean2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvolin.qhdj.BuildConfigyewu;

public class EzbAddQpinionPresenter extends Presenter<EzbAddQpinionView> {
    /**
     * Builds the JSON body from the arguments and posts it to the base address, appcode and the
     * save path, joined in that order. The reply is routed to the view. For example, appcode "x"
     * gives SERVER_ISERVICE_NEW2 + "x" + "/gwapi/ezb/api/v1/inter/suggestionBox/saveSuggestion".
     */
    public void getAddEzbQpinion(String appcode, String title, String idcardHash,
                                 String org_id, String feedbackDescribe, String imageUrl, String userId) {
        String url = "/gwapi/ezb/api/v1/inter/suggestionBox/saveSuggestion";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("idcardHash", idcardHash);
        // feedbackUserType is always the constant USER and is not taken from any argument. org_id
        // fills feedbackOrg and feedbackDescribe fills description.
        jsonObject.put("feedbackUserType", "USER");
        jsonObject.put("feedbackOrg", org_id);
        jsonObject.put("description", feedbackDescribe);
        // imgUrl is added only when the URL is non-null and non-empty. A feedback without a
        // picture therefore leaves the key out instead of sending an empty string.
        if (imageUrl != null && !"".equals(imageUrl)) {
            jsonObject.put("imgUrl", imageUrl);
        }
        jsonObject.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Call<ResponseSlbBean2> call = RetrofitNetNew2.build(BizEzbApi.class, getIdentifier()).
                getEzbAddQpinion(BuildConfigyewu.SERVER_ISERVICE_NEW2 + appcode + url, requestBody);
        call.enqueue(new Callback<ResponseSlbBean2>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2> call, Response<ResponseSlbBean2> response) {
                if (!hasView()) {
                    return;
                }
                // Retrofit gives a null body() for HTTP error replies and empty ones, so those
                // replies end here with no view callback at all.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    // The server's own msg is forwarded to the view both when the request is
                    // rejected and when it succeeds.
                    getView().OnEzbAddQpinionNodata(response.body().getMsg());
                } else {
                    getView().OnEzbAddQpinionSuccess(response.body().getMsg());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                // The throwable is dropped, and the view gets the shared net_tips text in every
                // failure case.
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnEzbAddQpinionFail(errorMsg);
                call.cancel();
            }
        });
    }

    public void getOssFile(String userid, File file, String appcode, String catalog,
                           String source) {
        MultipartBody.Part file2 = MultipartBody.Part.createFormData("file",
                file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Call<ResponseSlbBean2<FcomBean>> call = RetrofitNetNew2.build(Biz2Api.class, getIdentifier()).
                get_file1(userid, appcode, catalog, source, file2);
        call.enqueue(new Callback<ResponseSlbBean2<FcomBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FcomBean>> call, Response<ResponseSlbBean2<FcomBean>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    getView().OnossFileNodata(response.body().getMsg());
                } else {
                    // Only the data payload of a successful reply reaches the view, not the
                    // message.
                    getView().OnossFileSuccess(response.body().getData());
                    call.cancel();
                }
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FcomBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String errorMsg = BanbenUtils.getInstance().net_tips;
                getView().OnossFileFail(errorMsg);
                call.cancel();
            }
        });
    }
}
