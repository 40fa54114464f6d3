/*
 * Callbacks with banner-named methods that carry a CityListBean on success, or a message
 * otherwise.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.CityListBean;
import com.pelvivel.libutils.libmvp.IView;

public interface CityListView extends IView {
    void OnBannerSuccess(CityListBean info);

    void OnBannerFail(String msg);

    void OnBannerNodata(String msg);

}
