/*
 * Callbacks for the notice list request: success receives the whole notice list bean, and the
 * other outcomes receive only a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbNoticeListView extends IView {

    //接口-新版大巴-学习-noticelist
    void OnEzbNoticeListSuccess(FEzbNoticeListBean mData);
    void OnEzbNoticeListNodata(String msg);
    void OnEzbNoticeListFail(String msg);
}
