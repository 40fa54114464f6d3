/*
 * Callbacks for the advertisement list request: success receives a list of DatalistBean items
 * rather than the response bean, and no-data or failure receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbAdvertiseMagListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbAdvertiseMagListView extends IView {

    //接口-新版大巴-是否显示广告列表
    void OnEzbAdvertiseMagListSuccess(List<FEzbAdvertiseMagListBean.DatalistBean> mData);
    void OnEzbAdvertiseMagListNodata(String msg);
    void OnEzbAdvertiseMagListFail(String msg);
}
