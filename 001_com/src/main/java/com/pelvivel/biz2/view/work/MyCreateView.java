/*
 * View callbacks for loading the my-create list: success delivers a MyCreateListBean, while
 * failure and no-data each deliver a message string.
 */
package com.pelvivel.biz2.view.work;

import com.pelvivel.biz2.bean.work.MyCreateListBean;
import com.pelvivel.libutils.libmvp.IView;

public
interface MyCreateView  extends IView {

    void onMyCreateSuccess(MyCreateListBean userinfo);

    void onMyCreateFail(String msg);
    void onMyCreateNodata(String msg);
}
