/*
 * Role gates for features: each check asks IdentityUtils about the current user and, on failure,
 * shows a long toast saying who may use the feature before returning false.
 */
package com.pelvivel.appcommon.base

import com.blankj.utilcode.util.ToastUtils

object CheckRoleUtils {
    /**
     * 判断是否是党员
     */
    fun isParty(): Boolean {
        if (IdentityUtils.IsPartyMember()) {
            return true
        }
        ToastUtils.showLong("该功能仅对党员网络学院学员开放，请联系所在单位联络员添加学员信息")
        return false
    }

    /**
     * 判断是否在岗干部
     */
    fun isMember(): Boolean {
        if (IdentityUtils.IsCadre()) {//在岗干部
            return true
        }
        ToastUtils.showLong("该功能仅对干部网络学院学员开放，请联系所在单位联络员添加学员信息")
        return false
    }
    /**
     * 判断是否在岗干部或党员
     */
    fun isPartyOrMember(): Boolean {
        // Passes if either role holds; the toast appears only when neither does.
        val isPause = IdentityUtils.IsCadre() || IdentityUtils.IsPartyMember()
        if (!isPause){
            ToastUtils.showLong("该功能仅对干部网络学院学员或党员网络学院学员开放，请联系所在单位联络员添加学员信息")
            return false
        }
        return true
    }
}
