/*
 * Serializable holder for the fields of a recognition result: address, name, nationality, number,
 * sex, birth, validity start and end dates, issue, a config string and a success flag. Each field
 * has a plain getter and setter, except face_rect: its getter always returns null, its setter
 * ignores the argument, and toString prints null for it. The field itself is never assigned.
 */
package com.lib.aliocr.bean;

import java.io.Serializable;

public class RepOutput implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 2694028643765036256L;
    private String address;
    private String config_str;
    private FaceRect face_rect;
    private String name;
    private String nationality;
    private String num;
    private String sex;
    private String birth;
    private String start_date;
    private String end_date;
    private String issue;
    /**
     * success is false until setSuccess(true) runs, so an object never filled in reads as failed.
     */
    private boolean success;

    /**
     * FaceRect is Serializable so that RepOutput, which declares a non-transient field of this
     * type, can be serialized. It has no fields, so it carries no data.
     */
    static class FaceRect implements Serializable {

        private static final long serialVersionUID = -7765350923476725941L;

    }

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getConfig_str() {
        return config_str;
    }

    public String getEnd_date() {
        return end_date;
    }

    public FaceRect getFace_rect() {
        // Returns null regardless of the face_rect field.
        return null;
    }

    public String getIssue() {
        return issue;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getStart_date() {
        return start_date;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setConfig_str(String config_str) {
        this.config_str = config_str;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * The body is empty, so the argument is discarded and getFace_rect still returns null.
     */
    public void setFace_rect(FaceRect face_rect) {
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // String fields print in single quotes, so an unset one shows as 'null'. success prints as
        // true or false, and face_rect is always written as null.
        return "RepOutput{" +
                "address='" + address + '\'' +
                ", config_str='" + config_str + '\'' +
                ", face_rect=" + null +
                ", name='" + name + '\'' +
                ", nationality='" + nationality + '\'' +
                ", num='" + num + '\'' +
                ", sex='" + sex + '\'' +
                ", birth='" + birth + '\'' +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", issue='" + issue + '\'' +
                ", success=" + success +
                '}';
    }
}
