/*
 * Callbacks by which the Ezb open-status request reports to its view: success with bean and
 * permission, no data, failure, and suggestion-box permission.
 */
package com.pelvivel.biz2.view.ezb;

import com.pelvivel.biz2.bean.ezb.EzbStatusBean;
import com.pelvivel.libutils.libmvp.IView;

public interface EzbOpenStatusView  extends IView {
    void OnEzbOpenStatusSuccess(EzbStatusBean monitor, boolean hasPermission);
    void OnEzbOpenStatusNodata(String message);
    void OnEzbOpenStatusFail(String message);
    void OnExbSuggestionBoxStatusSuccess(boolean hasPermission);
}
