/*
 * Callbacks for the app list request: success passes back an int requestType alongside the bean,
 * and the other outcomes receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbAppListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbAppListView extends IView {

    //接口-新版大巴-工作-工作页-app列表
    void OnEzbAppListSuccess(FEzbAppListBean mData,int requestType);
    void OnEzbAppListNodata(String msg);
    void OnEzbAppListFail(String msg);
}
