/*
 * Callbacks that deliver a FImBean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FImBean;
import com.pelvivel.libutils.libmvp.IView;

public interface Fim1View extends IView {
    void OnFim1Success(FImBean info);

    void OnFim1Fail(String msg);

    void OnFim1Nodata(String msg);

}
