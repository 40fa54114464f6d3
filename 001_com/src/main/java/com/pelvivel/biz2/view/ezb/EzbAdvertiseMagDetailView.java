/*
 * Callbacks for the advertisement detail request: success receives only the inner DataBean of the
 * detail list bean, and the other outcomes receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagDetailListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbAdvertiseMagDetailView extends IView {

    //接口-新版大巴-详情页-广告详情页
    void OnEzbAdvertiseMagDetailSuccess(FEzbAdvertiseMagDetailListBean.DataBean mData);
    void OnEzbAdvertiseMagDetailNodata(String msg);
    void OnEzbAdvertiseMagDetailFail(String msg);
}
