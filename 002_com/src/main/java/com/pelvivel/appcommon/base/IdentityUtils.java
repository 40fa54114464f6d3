/*
 * Answers role questions about the logged-in user from the identity string of the userInfo record
 * cached in MMKV. Each Is... check reloads that record, stores its identity in the shared static
 * Identity field, and tests whether it contains the role token that IdentityClick yields for a
 * fixed literal. Checks match by substring, so one identity can satisfy several of them.
 */
package com.pelvivel.appcommon.base;

import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.libutils.data.MmkvUtils;

public class IdentityUtils {
    private static String Identity;
    ///党员干部权限
    public static String IdentityClick(String Identity){
        if(Identity.contains("PARTY_MEMBER,CADRE")){
            return "PARTY_MEMBER,CADRE";
        }else if(Identity.contains("CADRE")){
            return "CADRE";
        }else if(Identity.contains("PARTY_MEMBER")){
            return "PARTY_MEMBER";
        }else if(Identity.contains("PEOPLE")){
            return "PEOPLE";
        }
        return "PEOPLE";
    }
    public static boolean IsPartyMemberCadre(){
        FgrxxBean  fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean!=null&&!"".equals(fgrxxBean)) {
            Identity = fgrxxBean.getResult().getIdentity();
                if(Identity==null||"".equals(Identity)){
                    return false;
                }
                // Substring match: an identity of "PARTY_MEMBER,CADRE" passes here and also in
                // IsCadre and IsPartyMember, while "CADRE,PARTY_MEMBER" fails here.
                if(Identity.contains(IdentityClick("PARTY_MEMBER,CADRE"))){
                    return true;
                }
        }
        return false;
    }
    ///干部权限
    public static boolean IsCadre(){
        FgrxxBean  fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean!=null&&!"".equals(fgrxxBean)) {
            Identity = fgrxxBean.getResult().getIdentity();
            if(Identity==null||"".equals(Identity)){
                return false;
            }
            if(Identity.contains(IdentityClick("CADRE"))){
                return true;
            }
        }
        return false;
    }
    ///普通党员权限
    public static boolean IsPartyMember(){
        FgrxxBean  fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean!=null&&!"".equals(fgrxxBean)) {
            Identity = fgrxxBean.getResult().getIdentity();
            if(Identity==null||"".equals(Identity)){
                return false;
            }
            if(Identity.contains(IdentityClick("PARTY_MEMBER"))){
                return true;
            }
        }
        return false;
    }
    public static boolean IsPeople(){
        FgrxxBean  fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean!=null&&!"".equals(fgrxxBean)) {
            Identity = fgrxxBean.getResult().getIdentity();
            if(Identity==null||"".equals(Identity)){
                return false;
            }
            if(Identity.contains(IdentityClick("PEOPLE"))){
                return true;
            }
        }
        return false;
    }
}
