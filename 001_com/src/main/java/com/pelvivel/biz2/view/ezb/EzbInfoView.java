/*
 * Callbacks for the basic-info request: success receives the info bean, and no-data and failure
 * receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbInfoView extends IView {

    //接口-新版大巴-学习-基本信息
    void OnEzbInfoSuccess(FEzbBasicInfoBean mData);
    void OnEzbInfoNodata(String msg);
    void OnEzbInfoFail(String msg);
}
