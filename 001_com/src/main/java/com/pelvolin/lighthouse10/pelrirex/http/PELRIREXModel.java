/*
 * Keeps one process-wide role record and tells which role groups it falls in. getInstance lazily
 * creates the single object, a caller stores a role bean with setRoleBean, and each is-method
 * compares that bean's roleName with fixed role strings. The comparison uses exact, case-sensitive
 * equals, so an unknown name makes every check false. No method clears the bean, so it stays until
 * replaced.
 */
package com.pelvolin.lighthouse10.pelrirex.http;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;

public class PELRIREXModel {
    /**
     * Synchronized so two threads calling at once cannot both see null and build separate objects;
     * later calls return the first one.
     */
    public static synchronized PELRIREXModel getInstance() {
        if (instance == null) {
            instance = new PELRIREXModel();
        }
        return instance;
    }

    private static PELRIREXModel instance;

    private PELRIREXModel() {

    }

    /**
     * Precondition for this and every other is-method: setRoleBean must have stored a bean with a
     * non-null roleName, or the first equals throws NullPointerException. Example:
     * ROLE_TEAM_WEB_SECRETARY gives true here but false from isOnlyShowPublic, which tests this
     * set minus SECRETARY.
     */
    public boolean isDayManager() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY")) {
            return true;
        }
        return false;
    }

    /**
     * Same role set as isShowWeekly, in another order. isLongTermSAdd and isRemindOne test this
     * set without PROVINCE.
     */
    public boolean isLongTermS() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")) {
            return true;
        }
        return false;
    }

    public boolean isLongTermSAdd() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")) {
            return true;
        }
        return false;
    }

    public boolean isOnlyShowPublic() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY")) {
            return true;
        }
        return false;
    }

    /**
     * Tests the same set as isLongTermSAdd, so editing one list leaves the other unchanged.
     */
    public boolean isRemindOne() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")) {
            return true;
        }
        return false;
    }

    public boolean isShowWeekly() {
        if (roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_CITY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_STREET")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE")
                || roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY")) {
            return true;
        }
        return false;
    }

    /**
     * Null until setRoleBean is called; every caller shares it through the single instance.
     */
    private PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean;

    public PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean getRoleBean() {
        return roleBean;
    }

    public void setRoleBean(PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean) {
        this.roleBean = roleBean;
    }

    /**
     * Broad checks such as this one, isCounty and isVillage also accept the LOCAL variant, while
     * the isTeamWeb methods match only the plain role. For LOCALCITY this returns true but
     * isTeamWebCity returns false.
     */
    public boolean isCity() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY");
    }

    public boolean isCounty() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCOUNTY");
    }

    public boolean isFirstSecretary() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_SECRETARY");
    }

    public boolean isProvince() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_PROVINCE");
    }

    /**
     * Matches the same single role as isTeamWebCity; isRemindTwo matches only LOCALCITY.
     */
    public boolean isRemindThree() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY");
    }

    public boolean isRemindTwo() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALCITY");
    }

    /**
     * Same test as isTeamWebStreet.
     */
    public boolean isStreet() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_STREET");
    }

    public boolean isTeamWebCity() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_CITY");
    }

    public boolean isTeamWebCounty() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_COUNTY");
    }

    public boolean isTeamWebStreet() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_STREET");
    }

    public boolean isTeamWebVillage() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE");
    }

    public boolean isVillage() {
        return roleBean.roleName.equals("ROLE_TEAM_WEB_VILLAGE") || roleBean.roleName.equals("ROLE_TEAM_WEB_LOCALVILLAGE");
    }
}
