/*
 * Role-permission callbacks: a RoleRelPermissionBean on success, an error code for no data, and a
 * message on failure.
 */
package com.pelvivel.biz2.view.user;

import com.pelvivel.biz2.bean.user.RoleRelPermissionBean;
import com.pelvivel.libutils.libmvp.IView;

public interface RoleRelPermissionView extends IView {
    /**
     * 根据岗位id获取权限
     */
    void OnRelPermissSuccess(RoleRelPermissionBean bean);
    void OnRelPermissNodata(String errCode);
    void OnRelPermissFail(String errMsg);
}
