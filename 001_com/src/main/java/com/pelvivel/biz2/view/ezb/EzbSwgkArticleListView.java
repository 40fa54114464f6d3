/*
 * Callbacks for the article list request: success receives the DatalistBean entries, while no-data
 * and failure each receive only a message string.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleListBean;
import com.pelvivel.libutils.libmvp.IView;

import java.util.List;

/**
 * ezb相关页面的view层
 */
public interface EzbSwgkArticleListView extends IView {

    //接口-新版大巴-学习-宣传工会列表
    void OnEzbSwgkArticleListSuccess(List<FEzbSwgkArticleListBean.DatalistBean> mData);
    void OnEzbSwgkArticleListNodata(String msg);
    void OnEzbSwgkArticleListFail(String msg);
}
