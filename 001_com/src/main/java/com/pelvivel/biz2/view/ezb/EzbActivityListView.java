/*
 * Callbacks for the activity-list request: success receives the whole list bean rather than a bare
 * list, and the other outcomes receive only a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbActivityListView extends IView {

    //接口-新版大巴-学习-activitylist
    void OnEzbActivityListSuccess(FEzbActivityListBean mData);
    void OnEzbActivityListNodata(String msg);
    void OnEzbActivityListFail(String msg);
}
