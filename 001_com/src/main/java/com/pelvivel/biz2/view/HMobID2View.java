/*
 * Callbacks that deliver an HMobid2Bean on success, or a message on failure or no data.
 */
package com.pelvivel.biz2.view;

import com.pelvivel.biz2.bean.HMobid2Bean;
import com.pelvivel.libutils.libmvp.IView;

public interface HMobID2View extends IView {
    void OnMobID2Success(HMobid2Bean info);

    void OnMobID2Fail(String msg);

    void OnMobID2Nodata(String msg);

}
