/*
 * Callbacks that take a title plus a BjyyBeanYewu4 on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.libutils.libmvp.IView;

public interface FCate1View extends IView {
    void OnCate1Success(String title,BjyyBeanYewu4 info);

    void OnCate1Fail(String msg);

    void OnCate1Nodata(String msg);

}
