/*
 * Two independent sets of callbacks: the first succeeds with a plain string and the second with an
 * FmsgBean, while every failure and no-data callback takes a message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FmsgBean;
import com.pelvivel.libutils.libmvp.IView;

public interface FmsgView extends IView {
    void Onmsg1Success(String info);

    void Onmsg1Fail(String msg);

    void Onmsg1Nodata(String msg);

    void Onmsg2Success(FmsgBean info);

    void Onmsg2Fail(String msg);

    void Onmsg2Nodata(String msg);

}
