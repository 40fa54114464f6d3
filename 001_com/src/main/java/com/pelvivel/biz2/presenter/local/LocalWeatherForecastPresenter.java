/*
 * Requests weather from WeatherApi in two forms, an all-forecast result and a base result, and
 * hands the raw response beans to the attached LocalWeatherForecastView. Both methods pass their
 * four query parameters through unchanged and deliver any non-null body as a success. Both use
 * onLocalWeatherForecastFail for transport errors, so the failure call alone does not tell the
 * view which of the two requests failed.
 */
package com.pelvivel.biz2.presenter.local;

import com.pelvivel.biz2.api.WeatherApi;
import com.pelvivel.biz2.bean.WeatherAllBean;
import com.pelvivel.biz2.bean.WeatherBaseBean;
import com.pelvivel.biz2.view.local.LocalWeatherForecastView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.pelvolin.qhdj.RetrofitNetNew2;

public class LocalWeatherForecastPresenter extends Presenter<LocalWeatherForecastView> {
    /**
     * Unlike the JSON-posting presenters, no request body is built here; key, extensions, city and
     * output go straight into the API method.
     */
    public void getWeatherForecastAll(String key,String extensions,String city,String output){
        Call<WeatherAllBean> dzzwTreeDeptMainCall = RetrofitNetNew2.build(WeatherApi.class, getIdentifier()).getAllWeather(key,extensions,city,output);
        dzzwTreeDeptMainCall.enqueue(new Callback<WeatherAllBean>() {
            @Override
            public void onResponse(Call<WeatherAllBean> call, Response<WeatherAllBean> response) {
                if (!hasView()) {
                    return;
                }
                // There is no success-flag check: any non-null body is delivered as a success,
                // whatever its content.
                if (response.body()==null){
                    return;
                }
                    // The whole WeatherAllBean is handed over, not an inner data field.
                    getView().onLocalWeatherForecastAllSuccess(response.body());
                    call.cancel();
            }

            @Override
            public void onFailure(Call<WeatherAllBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                getView().onLocalWeatherForecastFail(error);
                call.cancel();
            }
        });
    }
    /**
     * Same flow as getWeatherForecastAll, but it calls getBaseWeather and delivers a
     * WeatherBaseBean to its own success callback.
     */
    public void getWeatherForecastBase(String key,String extensions,String city,String output){
        Call<WeatherBaseBean> dzzwTreeDeptMainCall = RetrofitNetNew2.build(WeatherApi.class, getIdentifier()).getBaseWeather(key,extensions,city,output);
        dzzwTreeDeptMainCall.enqueue(new Callback<WeatherBaseBean>() {
            @Override
            public void onResponse(Call<WeatherBaseBean> call, Response<WeatherBaseBean> response) {
                if (!hasView()) {
                    return;
                }
                if (response.body()==null){
                    return;
                }
                getView().onLocalWeatherForecastBaseSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<WeatherBaseBean> call, Throwable t) {
                if (!hasView()) {
                    return;
                }
                String error = BanbenUtils.getInstance().net_tips;
                // This failure callback is the same one the all-forecast request uses.
                getView().onLocalWeatherForecastFail(error);
                call.cancel();
            }
        });
    }
}
