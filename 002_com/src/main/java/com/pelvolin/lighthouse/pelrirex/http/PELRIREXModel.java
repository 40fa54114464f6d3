/*
 * Holds one process-wide role record and answers role questions about it by matching its roleName
 * exactly against fixed ROLE_TEAM_WEB_* strings. Callers get the shared object through
 * getInstance, store the role with setRoleBean, and only then call the is* checks, which all read
 * the same roleBean field. The checks overlap. The plain level checks include the LOCAL* variants,
 * the isTeamWeb* checks leave them out, and the feature checks each pick their own set, so one
 * role name usually satisfies several methods at once.
 */
package com.pelvolin.lighthouse.pelrirex.http;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;

/**
 * 角色权限
 */
public class PELRIREXModel {

    /**
     * Shared by every role check. It stays null until setRoleBean is called, and each is* method
     * dereferences it and its roleName with no null check, so calling a check first throws
     * NullPointerException.
     */
    private PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean;

    private PELRIREXModel() {
    }

    private static PELRIREXModel instance;

    /**
     * Synchronizing the whole method makes the lazy creation happen once even under concurrent
     * first calls, and every later call returns that same object.
     */
    public static synchronized PELRIREXModel getInstance() {
        if (instance == null) {
            instance = new PELRIREXModel();
        }
        return instance;
    }

    public PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean getRoleBean() {
        return roleBean;
    }

    /**
     * Replaces the role for all later checks. Nothing is cached, so the next is* call sees the new
     * roleName at once.
     */
    public void setRoleBean(PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean) {
        this.roleBean = roleBean;
    }

    /**
     * 登录用户是否是：省级角色
     */
    public boolean isProvince() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE");
    }

    /**
     * 登录用户是否是：市级角色
     */
    public boolean isCity() {
        // Counts the LOCALCITY variant as city level too. isTeamWebCity accepts only
        // ROLE_TEAM_WEB_CITY.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY");
    }

    /**
     * 登录用户是否是：县级角色
     */
    public boolean isCounty() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY");
    }

    /**
     * 登录用户是否是：乡镇级角色
     */
    public boolean isStreet() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_STREET");
    }

    /**
     * 登录用户是否是：村级角色
     */
    public boolean isVillage() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE");
    }

    /**
     * 登录用户是否是：第一书记角色
     */
    public boolean isFirstSecretary() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY");
    }

    /**
     * 登录用户是否是：市级角色（不含驻村帮扶）
     */
    public boolean isTeamWebCity() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY");
    }

    /**
     * 登录用户是否是：县级角色（不含驻村帮扶）
     */
    public boolean isTeamWebCounty() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY");
    }

    /**
     * 登录用户是否是：乡镇级角色
     */
    public boolean isTeamWebStreet() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_STREET");
    }

    /**
     * 登录用户是否是：村级角色（不含驻村帮扶）
     */
    public boolean isTeamWebVillage() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE");
    }

    /**
     * 前台实际，村级、县市区驻村帮扶账户，只能看到公开信息，不能看到私密和内部信息
     *
     * @return true，只能看到公开信息，不能看到私密和内部信息
     */
    public boolean isOnlyShowPublic() {
        // Example: ROLE_TEAM_WEB_LOCALCOUNTY gives true here and from isCounty and isDayManager,
        // but false from isTeamWebCounty and isShowWeekly.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY") // 驻村帮扶
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY"); // 驻村帮扶
    }

    /**
     * 提醒类型一：市级、县级、乡镇级、第一书记、村级角色
     */
    public boolean isRemindOne() {
        // Same five roles as isLongTermSAdd: no LOCAL* role and not the province role.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE");
    }

    /**
     * 提醒类型二：市级驻村帮扶角色
     */
    public boolean isRemindTwo() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY");
    }

    /**
     * 提醒类型三：市级角色
     */
    public boolean isRemindThree() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY");
    }

    /**
     * 是否显示：工作周报
     */
    public boolean isShowWeekly() {
        // Accepts the same six names as isLongTermS. Matching is exact and case-sensitive, so any
        // name outside the list, including every LOCAL* role, gives false.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY");
    }

    /**
     * 是否显示：长期视频；不显示：帮扶会议
     */
    public boolean isLongTermS() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE");
    }

    /**
     * 是否显示：长期视频新增权限；不显示：帮扶会议
     */
    public boolean isLongTermSAdd() {
        // Same as isLongTermS minus the province role.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE");
    }

    /**
     * 是否显示日志信息权限：其他-日志信息统计中，隐藏帮扶单位，显示第一书记、驻村帮扶工作队、村级角色
     */
    public boolean isDayManager() {
        // Accepts the village and secretary roles plus all three LOCAL* roles, while isShowWeekly
        // rejects every LOCAL* role.
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE") || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY");
    }
}
