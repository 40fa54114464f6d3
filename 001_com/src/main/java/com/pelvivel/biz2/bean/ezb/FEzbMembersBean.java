/*
 * Holds one member record as eight String fields with plain getters and setters, and serves as the
 * element type of the list in FEzbBasicInfoBean.PartyMembersBean. No field is parsed or validated,
 * so values such as postDate stay as whatever text was set, and an unset field reads as null.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;

public class FEzbMembersBean implements Serializable {

    private static final long serialVersionUID = 1L;


    private String partyJob;
    private String tel;
    private String sex;
    private String postDate;
    private String personnelPicture;
    private String idCardHash;
    private String userName;
    private String interName;

    /**
     * A static method, not an instance property; it returns the fixed serialVersionUID, which is
     * always 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getPartyJob() {
        return partyJob;
    }

    public String getTel() {
        return tel;
    }

    public String getSex() {
        return sex;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPersonnelPicture() {
        return personnelPicture;
    }

    /**
     * Returned exactly as stored; this class does no hashing itself.
     */
    public String getIdCardHash() {
        return idCardHash;
    }

    public String getUserName() {
        return userName;
    }

    public String getInterName() {
        return interName;
    }

    public void setPartyJob(String partyJob) {
        this.partyJob = partyJob;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setPersonnelPicture(String personnelPicture) {
        this.personnelPicture = personnelPicture;
    }

    public void setIdCardHash(String idCardHash) {
        this.idCardHash = idCardHash;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInterName(String interName) {
        this.interName = interName;
    }
}
