/*
 * Callbacks that deliver an SPolyvList1Detail1Bean1 on success, while failure and no-data each
 * receive a message string to show.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.SPolyvList1Detail1Bean1;
import com.pelvivel.libutils.libmvp.IView;

public interface HPolyvList1Detail1View extends IView {
    void OnPolyvList1Detail1Success(SPolyvList1Detail1Bean1 info);

    void OnPolyvList1Detail1Fail(String msg);

    void OnPolyvList1Detail1Nodata(String msg);

}
