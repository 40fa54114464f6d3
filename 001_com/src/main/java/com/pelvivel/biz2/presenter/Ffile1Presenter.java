/*
 * Uploads one file as a multipart part through Biz2Api and reports the reply to Ffile1View.
 * getfile1 wraps the file, builds the service with the presenter's identifier and enqueues the
 * call, passing url, key, time and sign through unchanged. Nothing is reported unless hasView() is
 * true. A missing body or a transport failure gives the shared network tip, and otherwise the
 * success flag and the data choose between no data and success.
 */
package com.pelvivel.biz2.presenter;

import com.pelvivel.biz2.api.Biz2Api;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.view.Ffile1View;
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

/**
 * Uploads one picture to the file server (the user's upload path, with its key, time and sign)
 * and hands the stored file's record to Ffile1View.
 */
public class Ffile1Presenter extends Presenter<Ffile1View> {

    /** Sends file as the multipart part "file", named after the file. */
    public void getfile1(String url, String key, String time, String sign, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is always "file", and the part's filename is file.getName(), so a picture
        // at /x/a.jpg is sent as a.jpg without its directory.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Biz2Api requestApi = RetrofitNetNew2.build(Biz2Api.class, getIdentifier());
        requestApi.get_file1(url, key, time, sign, part).enqueue(new Callback<ResponseSlbBean2<FcomBean>>() {
            @Override
            public void onResponse(Call<ResponseSlbBean2<FcomBean>> call, Response<ResponseSlbBean2<FcomBean>> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body() == null) {
                    getView().Onfile1Fail(BanbenUtils.getInstance().net_tips);
                    return;
                }
                // A reply with success false reaches Onfile1Nodata with the server's message, not
                // Onfile1Fail as in FinitPresenter.
                if (!response.body().isSuccess() || response.body().getData() == null) {
                    getView().Onfile1Nodata(response.body().getMsg());
                    return;
                }
                getView().Onfile1Success(response.body().getData());
                call.cancel();
            }

            @Override
            public void onFailure(Call<ResponseSlbBean2<FcomBean>> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                getView().Onfile1Fail(BanbenUtils.getInstance().net_tips);
                call.cancel();
            }
        });
    }
}
