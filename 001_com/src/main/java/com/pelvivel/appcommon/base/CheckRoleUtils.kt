/*
 * Role checks that use IdentityUtils to report whether the current user is a cadre, a party
 * member, or either. When a check fails, it shows a long toast explaining the restriction.
 */
package com.pelvivel.appcommon.base

import com.blankj.utilcode.util.ToastUtils

object CheckRoleUtils {

    fun isMember():Boolean{
        val checkFlag = IdentityUtils.IsCadre()
        // takeIf yields null for false, which routes to the toast branch.
        return checkFlag.takeIf { checkFlag }?:let {
            ToastUtils.showLong("该功能仅对干部网络学院学员开放，请联系所在单位联络员添加学员信息")
            false
        }
    }

    fun isParty():Boolean{
        val checkFlag = IdentityUtils.IsPartyMember()
        return checkFlag.takeIf { checkFlag }?:let {
            ToastUtils.showLong("该功能仅对党员网络学院学员开放，请联系所在单位联络员添加学员信息")
            false
        }
    }

    fun isPartyOrMember():Boolean{
        return if(IdentityUtils.IsCadre()||IdentityUtils.IsPartyMember()) true
        else{
            ToastUtils.showLong("该功能仅对干部网络学院学员或党员网络学院学员开放，请联系所在单位联络员添加学员信息")
            false
        }
    }
}
