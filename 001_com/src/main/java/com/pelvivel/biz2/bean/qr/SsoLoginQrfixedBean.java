/*
 * Holds a mutable, serializable record whose fields are mostly typed Object, with setters that
 * only assign and getters that return the stored value.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization computes one from the class's shape.
 */
public class SsoLoginQrfixedBean implements Serializable {

    /**
     * Only id is typed String; every other field is Object. Readers must check runtime types
     * before casting, and serialization needs each stored object to be Serializable.
     */
    private Object beginTime;
    private Object businessId;
    private Object businessSysKey;
    private Object businessType;
    private Object data;
    private Object endTime;
    private String id;
    private Object isOnce;

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Object businessId) {
        this.businessId = businessId;
    }

    public Object getBusinessSysKey() {
        return businessSysKey;
    }

    public void setBusinessSysKey(Object businessSysKey) {
        this.businessSysKey = businessSysKey;
    }

    public Object getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Object businessType) {
        this.businessType = businessType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getIsOnce() {
        return isOnce;
    }

    public void setIsOnce(Object isOnce) {
        this.isOnce = isOnce;
    }
}
