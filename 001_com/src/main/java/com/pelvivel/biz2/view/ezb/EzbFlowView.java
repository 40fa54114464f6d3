/*
 * Callbacks for one request: success gets the inner DataBean of EzbFlowBean, and failure and
 * no-data get a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.EzbFlowBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbFlowView extends IView {

    void OnEzbFlowSuccess(EzbFlowBean.DataBean mData);
    void OnEzbFlowFail(String msg);

    void OnExbFlowNodata(String msg);
}
