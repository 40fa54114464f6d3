/*
 * Callbacks for the article detail request: success receives the inner DataBean of the detail list
 * bean, and the other outcomes receive a message.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.FEzbSwgkArticleDetailListBean;
import com.pelvivel.libutils.libmvp.IView;

/**
 * ezb相关页面的view层
 */
public interface EzbSwgkArticleDetailView extends IView {

    //接口-新版大巴-学习-宣传工会详情
    void OnEzbSwgkArticleDetailSuccess(FEzbSwgkArticleDetailListBean.DataBean mData);
    void OnEzbSwgkArticleDetailNodata(String msg);
    void OnEzbSwgkArticleDetailFail(String msg);
}
