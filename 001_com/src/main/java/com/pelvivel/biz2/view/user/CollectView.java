/*
 * Collection result callbacks: a MyCollectYeWu on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.libutils.libmvp.IView;

public interface CollectView extends IView {
    /**
     * 我的收藏视图
     */
    void OnCollectSuccess(MyCollectYeWu bean);
    void OnCollectNodata(String errCode);
    void OnCollectFail(String errMsg);
}
