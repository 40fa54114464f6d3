/*
 * Same shape as FCate1View: success gives a title and a BjyyBeanYewu4, and the other two give a
 * message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.libutils.libmvp.IView;

public interface FCate2View extends IView {
    void OnCate2Success(String title,BjyyBeanYewu4 info);

    void OnCate2Fail(String msg);

    void OnCate2Nodata(String msg);

}
