/*
 * Callbacks that deliver a FcomBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.libutils.libmvp.IView;

public interface Ffile1View extends IView {
    void Onfile1Success(FcomBean info);

    void Onfile1Fail(String msg);

    void Onfile1Nodata(String msg);

}
