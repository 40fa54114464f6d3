/*
 * Callbacks for the share list request: success receives a list of DatalistBean entries, and
 * no-data and failure receive only a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbShareListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbShareListView extends IView {

    //接口-新版大巴-学习-我的分享列表
    void OnEzbShareListSuccess(List<FEzbShareListBean.DatalistBean> mData);
    void OnEzbShareListNodata(String msg);
    void OnEzbShareListFail(String msg);
}
