/*
 * Callbacks whose success, failure and no-data results are all plain strings.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.libutils.libmvp.IView;

public interface Fsyyy3View extends IView {
    void Onsyyy3Success(String info);

    void Onsyyy3Fail(String msg);

    void Onsyyy3Nodata(String msg);

}
