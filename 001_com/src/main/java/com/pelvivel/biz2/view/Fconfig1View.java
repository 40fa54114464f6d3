/*
 * Callbacks whose success carries a name string with a FconfigBean; failure and no-data carry a
 * message.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.libutils.libmvp.IView;

public interface Fconfig1View extends IView {
    void Onconfig2Success(String name,FconfigBean info);

    void Onconfig2Fail(String msg);

    void Onconfig2Nodata(String msg);

}
