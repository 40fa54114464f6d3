/*
 * Callbacks that deliver an SPolyvList1Bean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.SPolyvList1Bean;
import com.pelvivel.libutils.libmvp.IView;

public interface HPolyvList1View extends IView {
    void OnPolyvList1Success(SPolyvList1Bean info);

    void OnPolyvList1Fail(String msg);

    void OnPolyvList1Nodata(String msg);

}
