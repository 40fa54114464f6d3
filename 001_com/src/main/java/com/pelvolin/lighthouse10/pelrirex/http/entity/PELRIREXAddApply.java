/*
 * Holds a new notice as plain public fields, with its attachments and a nested list of per-team
 * records; the Gson annotation on the nested class shows Gson maps these objects to and from JSON.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//线上工作台-新增通知
public class PELRIREXAddApply {

    public String id;
    public String title;
    public String content;
    public String teamId;
    public String teamName;
    public String sendType;
    public String receiver;
    public String receiverName;
    public String teamCode;
    public List<PELRIREXUploadPicBean> appAttachments;
    public int status;
    public List<MsgTeamsBean> msgTeams;

    /**
     * Serializable, so each per-team record can go through Java serialization. The Object-typed
     * fields take whatever JSON value arrives, so callers must check their runtime type.
     */
    public static class MsgTeamsBean implements Serializable {

        public Object admCode;
        public Object admName;
        public String createDatetime;
        public String lastUpdateDatetime;
        public String id;
        public String msgBaseId;
        public String recieveTime;
        public int readStatus;
        public String createUserId;
        public String lastUpdateUserId;
        public Object teamCode;
        /**
         * Gson reads and writes the JSON key teamId into teamIdX. Renaming the field leaves the
         * key unchanged, but editing the annotation value changes it.
         */
        @SerializedName("teamId")
        public String teamIdX;
        @SerializedName("teamName")
        public String teamNameX;
        public Object admId;
        public boolean del;
    }
}
