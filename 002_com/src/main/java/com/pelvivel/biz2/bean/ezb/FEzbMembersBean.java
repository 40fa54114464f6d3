/*
 * Holds one member's profile as strings: job, sex, id card hash, post date, phone, user name,
 * interName and personnelPicture. Each field is read and written through an unchecked getter and
 * setter.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;

public class FEzbMembersBean  implements Serializable{
    /**
     * The 1l literal is a long 1. The static getSerialVersionUID accessor returns this same
     * constant and is not an instance property.
     */
    private  static  final  long serialVersionUID =1l;

    private String  partyJob;
    private String  sex;
    private String  idCardHash;
    /**
     * postDate is kept as text, so no date format is checked, and sorting by it compares
     * characters, not dates.
     */
    private String  postDate;
    private String  tel;
    private String  userName;
    private String  interName;
    private String personnelPicture;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getPartyJob() {
        return partyJob;
    }

    public void setPartyJob(String partyJob) {
        this.partyJob = partyJob;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCardHash() {
        return idCardHash;
    }

    public void setIdCardHash(String idCardHash) {
        this.idCardHash = idCardHash;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInterName() {
        return interName;
    }

    public void setInterName(String interName) {
        this.interName = interName;
    }

    public String getPersonnelPicture() {
        return personnelPicture;
    }

    public void setPersonnelPicture(String personnelPicture) {
        this.personnelPicture = personnelPicture;
    }
}
