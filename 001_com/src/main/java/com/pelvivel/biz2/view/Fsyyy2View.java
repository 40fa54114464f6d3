/*
 * Callbacks that deliver a BjyyActFragment251Bean2 on success, or a message string on failure or
 * no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.libutils.libmvp.IView;

public interface Fsyyy2View extends IView {
    void Onsyyy2Success(BjyyActFragment251Bean2 info);

    void Onsyyy2Fail(String msg);

    void Onsyyy2Nodata(String msg);

}
