/*
 * Same shape as Sbtyxs2View: success, failure and no-data callbacks that all take strings.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface Sbtyxs3View extends IView {
    void OnSbtyxs3Success(String info);

    void OnSbtyxs3Fail(String msg);

    void OnSbtyxs3Nodata(String msg);

}
