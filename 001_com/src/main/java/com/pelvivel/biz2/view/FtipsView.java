/*
 * Callbacks that pass plain strings for success, failure and no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface FtipsView extends IView {
    void OntipsSuccess(String info);

    void OntipsFail(String msg);

    void OntipsNodata(String msg);

}
