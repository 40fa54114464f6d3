/*
 * Fetches weather for a city code in two forms through WeatherApi. getWeatherForecastBase and
 * getWeatherForecastAll each pass url, cityCode, key and extension straight to their own API
 * method, with no JSON body. Each delivers the whole parsed bean to its matching success method on
 * LocalWeatherForecastView. The two requests are independent and can be issued in either order.
 * Both report transport failures through the single onLocalWeatherForecastFail, so that callback
 * alone cannot tell the view which request failed.
 */
package com.pelvivel.biz2.presenter.local;

import com.pelvolin.qhdj.RetrofitNetNew2;
import com.pelvivel.biz2.api.WeatherApi;
import com.pelvivel.biz2.bean.WeatherAllBean;
import com.pelvivel.biz2.bean.WeatherBaseBean;
import com.pelvivel.biz2.view.local.LocalWeatherForecastView;
import com.pelvivel.libutils.libmvp.Presenter;
import com.pelvivel.libutils.libretrofit.BanbenUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalWeatherForecastPresenter extends Presenter<LocalWeatherForecastView> {


    public void getWeatherForecastBase(String url,String cityCode,String key, String extension) {
        Call<WeatherBaseBean> call = RetrofitNetNew2.build(WeatherApi.class, getIdentifier()).getBaseWeather(url,cityCode,key,extension);

        call.enqueue(new Callback<WeatherBaseBean>() {
            @Override
            public void onResponse(Call<WeatherBaseBean> call, Response<WeatherBaseBean> response) {
                if (!hasView()) return;
                // No success flag is checked here: any non-null body is passed on as a success,
                // and a null body ends without any callback.
                if(response.body() == null)return;
                getView().onLocalWeatherForecastBaseSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<WeatherBaseBean> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onLocalWeatherForecastFail(net_tips);
                call.cancel();
            }
        });
    }
    /**
     * Same flow as the base request; only the API method, the bean type and the success callback
     * differ.
     */
    public void getWeatherForecastAll(String url,String cityCode,String key, String extension) {
        Call<WeatherAllBean> call = RetrofitNetNew2.build(WeatherApi.class, getIdentifier()).getAllWeather(url,cityCode,key,extension);

        call.enqueue(new Callback<WeatherAllBean>() {
            @Override
            public void onResponse(Call<WeatherAllBean> call, Response<WeatherAllBean> response) {
                if (!hasView()) return;
                if(response.body() == null)return;
                getView().onLocalWeatherForecastAllSuccess(response.body());
                call.cancel();
            }

            @Override
            public void onFailure(Call<WeatherAllBean> call, Throwable t) {
                if (!hasView()) return;
                String net_tips = BanbenUtils.getInstance().net_tips;
                getView().onLocalWeatherForecastFail(net_tips);
                call.cancel();
            }
        });
    }

}
