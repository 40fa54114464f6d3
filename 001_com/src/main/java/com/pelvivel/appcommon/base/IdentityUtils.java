/*
 * Answers permission and identity questions from data cached in MMKV. Permission checks read the
 * "RoleRelPermission" JSON and pick the first entry whose code matches. When no entry is found
 * they fall back to showing the item, allowing use and a fixed message. Identity checks read the
 * "userInfo" JSON and test whether its identity string contains a tag. They write the result into
 * one shared static field.
 */
package com.pelvivel.appcommon.base;

import android.util.Log;

import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.RoleRelPermissionBean;
import com.pelvivel.libutils.data.MmkvUtils;

public class IdentityUtils {
    /**
     * Overwritten by each Is* call with the latest stored identity. Nothing in this class reads it
     * back afterwards.
     */
    private static String Identity;

    /**
     * 获取指定Code的权限实体
     *
     * @param code 权限标识码
     * @return 子权限实体对象，未找到则返回null
     */
    public static RoleRelPermissionBean.DatalistBean GetRoleRelPermissions(String code) {
        // Returns the first entry whose code matches; null on empty code,
        // missing data, no match or any exception.
        if (code == null || code.isEmpty()) {
            return null;
        }

        try {
            // Parsed again from storage on every lookup, with no caching.
            RoleRelPermissionBean from = safeGetRoleRelPermission();
            // 安全遍历，返回找到的第一个匹配项
            if (from == null||from.getDatalist()==null|| from.getDatalist().isEmpty()) {
                return null;
            }
            for (RoleRelPermissionBean.DatalistBean item : from.getDatalist()) {
                if (isMatchingItem(item, code)) {
                    return item;
                }
            }
        } catch (Exception e) {
            Log.e("IdentityUtils", "Error occurred while fetching role permissions", e);
        }
        return null; // 未找到匹配项或发生异常
    }

    /**
     * 检查子项是否匹配指定Code
     */
    private static boolean isMatchingItem(RoleRelPermissionBean.DatalistBean item, String code) {
        // Case-sensitive exact comparison, so "abc" does not match "ABC".
        return item != null &&
                item.code != null &&
                item.code.equals(code);
    }

    /**
     * 安全获取角色权限实体对象
     */
    private static RoleRelPermissionBean safeGetRoleRelPermission() {
        MmkvUtils instance = MmkvUtils.getInstance();
        // A missing storage instance is treated the same as having no permission data.
        if (instance == null) {
            return null;
        }
        return instance.get_common_json("RoleRelPermission", RoleRelPermissionBean.class);
    }

    /**
     * 判断是否可显示
     */
    public static boolean isSHow(String code) {
        // Defaults to visible when no entry is found, for example with an empty code, no stored
        // data or no matching code.
        RoleRelPermissionBean.DatalistBean item = GetRoleRelPermissions(code);

        if(item==null){
            return true;
        }
        return item.isShow;
    }

    /**
     * 判断是否可使用
     */
    public static boolean isUse(String code) {
        // Defaults to usable when no entry is found; otherwise the result is the inverse of the
        // entry's disable flag.
        RoleRelPermissionBean.DatalistBean item = GetRoleRelPermissions(code);
        if(item==null){
            return true;
        }
        return !item.disable;
    }

    /**
     * 不可用消息提示
     */
    public static String noUseMsg(String code) {
        // Returns "无权限" only when no entry exists; a found entry's own disableMsg is returned as
        // stored.
        RoleRelPermissionBean.DatalistBean item = GetRoleRelPermissions(code);
        if(item==null){
            return "无权限";
        }
        return item.disableMsg;
    }

    /**
     * 根据传回用户身份判断后 作属性代表的身份
     * 已区分身份之间的包含问题
     * <p>
     * [SERC_GM, PARTY]
     * [ADMINISTRATOR, CADRE_MANAGER_PRIMARY_SEC, TT_ADMIN_GEN, TT_ADMIN_SUPER, TT_ADMIN_SHOP, PARTY, CADRE_SEC, CADRE_MANAGER_SEC]
     * [PEOPLE]
     * [PARTY_MEMBER, CADRE]
     * [I_NUPT_PARTY, PARTY_ADMIN, CADRE]
     * [CADRE, PEOPLE]
     * [PARTY_ADMIN, ACADEMY, I_NUPT_PARTY]
     */
    public static String IdentityClick(String arr) {
        // Uses substring tests in a fixed order. "PARTY_MEMBER,CADRE" is tested before "CADRE"
        // because the combined text also contains "CADRE". Examples: "CADRE_SEC" gives "CADRE",
        // "PARTY_ADMIN" gives "PEOPLE", and input matching no tag also gives "PEOPLE".
        String Identity;
        if (arr.contains("PARTY_MEMBER,CADRE") == true) {
            Identity = "PARTY_MEMBER,CADRE";
        } else if (arr.contains("CADRE") == true) {
            Identity = "CADRE";
        } else if (arr.contains("PARTY_MEMBER") == true) {
            Identity = "PARTY_MEMBER";
        } else if (arr.contains("PEOPLE") == true) {
            Identity = "PEOPLE";
        } else {
            Identity = "PEOPLE";
        }
        return Identity;

    }

    /**
     * 是否干部
     */
    public static boolean IsCadre() {
        // IdentityClick("CADRE") yields "CADRE", so this is a substring test. An identity such as
        // "CADRE_MANAGER_SEC" also counts.
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null && !"".equals(userInfoBean)) {
            Identity = userInfoBean.getResult().getIdentity();
            if (Identity != null && !"".equals(Identity)) {
                if (Identity.contains(IdentityClick("CADRE")) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为党员
     */
    public static boolean IsPartyMember() {
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null && !"".equals(userInfoBean)) {
            Identity = userInfoBean.getResult().getIdentity();
            if (Identity != null && !"".equals(Identity)) {
                // IdentityClick("PARTY_MEMBER") yields "PARTY_MEMBER", so any identity containing
                // that text returns true.
                if (Identity.contains(IdentityClick("PARTY_MEMBER")) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为党员干部
     */
    public static boolean IsPartyMemberCadre() {
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null && !"".equals(userInfoBean)) {
            Identity = userInfoBean.getResult().getIdentity();
            if (Identity != null && !"".equals(Identity)) {
                // Matches only when the stored identity contains exactly "PARTY_MEMBER,CADRE" in
                // that order with no space after the comma.
                if (Identity.contains(IdentityClick("PARTY_MEMBER,CADRE")) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为普通成员
     */
    public static boolean IsPeople() {
        FgrxxBean userInfoBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfoBean != null && !"".equals(userInfoBean)) {
            Identity = userInfoBean.getResult().getIdentity();
            if (Identity != null && !"".equals(Identity)) {
                // IdentityClick("PEOPLE") yields "PEOPLE", so this tests for that substring.
                if (Identity.contains(IdentityClick("PEOPLE")) == true) {
                    return true;
                }
            }
        }
        return false;
    }
}
