/*
 * Plain request body with two public string fields, a name and a telephone.
 */
package com.pelvolin.lighthouse.master.amodule.login.entity;

public class BindPhoneApply {

    public String anonymousName;
    public String anonymousTelephone;

}
