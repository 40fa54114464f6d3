/*
 * Each callback also receives the page number, so the view can match a result, a failure or an
 * empty reply to its request.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.SNew1SearchBean;
import com.pelvivel.libutils.libmvp.IView;

public interface SNew1SearchView extends IView {
    void OnNew1SearchSuccess(SNew1SearchBean info,int page);

    void OnNew1SearchFail(String msg,int page);

    void OnNew1SearchNodata(String msg,int page);

}
