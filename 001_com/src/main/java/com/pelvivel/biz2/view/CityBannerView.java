/*
 * View callbacks that receive a CityBannerBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.CityBannerBean;
import com.pelvivel.libutils.libmvp.IView;

public interface CityBannerView extends IView {
    void OnBannerSuccess(CityBannerBean info);

    void OnBannerFail(String msg);

    void OnBannerNodata(String msg);

}
