/*
 * Reply for themed education records, with one record in data or a page in datalist. Each DataBean
 * turns its numeric state into a display label and a matching color. getState and getStateColor
 * also look at auditState, while getAddState and getAddStateColor use state alone. Each label
 * method shares its branch tests with its color method, so a label and its color always agree.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;

import android.graphics.Color;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.io.Serializable;
import java.util.List;

public class ThemEduApply extends BaseReplyBeanAppoint {

    public DataBean data;
    public List<DataBean> datalist;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;


    /**
     * Serializable, so the PELRIREXUploadPicBean elements must be serializable too for that to work.
     */
    public static class DataBean implements Serializable{

        public String teamName;
        public String createDatetime;
        public String lastUpdateDatetime;
        public int state;
        public String summary;
        public String title;
        public String content;
        public String applyUserName;
        public String applyUserType;
        public int auditState;
        public String auditTime;
        public String auditUserName;
        public String businessId;
        public String visitTime;
        public String auditUser;
        public String visitTeamName;
        public String applyTime;
        public String applyUser;

        public String id;
        public String visitAddress;
        public List<PELRIREXUploadPicBean> appAttachments;

        /**
         * Checks run in order: 1 gives the draft label. For state 2, auditState 1 gives unaudited
         * and 0 gives audited. Then 3 gives published and 4 gives returned. Example: state 2 with
         * auditState 5 matches neither state 2 branch and falls through to "-".
         */
        public String getState() {
            if (state == 1) {
                return "草稿";
            } else if (state == 2&&auditState==1) {
                return "未审核";
            }else if (state == 2&&auditState==0) {
                return "已审核";
            } else if (state == 3) {
                return "已发布";
            } else if (state == 4) {
                return "已退回";
            }else {
                return "-";
            }
        }

/**
 * Unlike getState, this ignores auditState, so any state 2 gives the single in-review label.
 */
public String getAddState(){
             if (state==1){
                 return "草稿";
             }else if (state==2){
                 return "审核中";
             }else if (state==3){
                 return "已发布";
             }else if (state==4){
                 return "已退回";
             }else {
                 return "-";
             }
}

        /**
         * Same branches as getState. parseColor turns each hex string into a packed ARGB int.
         */
        public int getStateColor() {
            if (state == 1) {
                return  Color.parseColor("#545454");
            } else if (state == 2&&auditState==1) {
                return  Color.parseColor("#E60000");
            }else if (state == 2&&auditState==0) {
                return  Color.parseColor("#41CA98");
            } else if (state == 3) {
                return  Color.parseColor("#41CA98");
            } else if (state == 4) {
                return  Color.parseColor("#E60000");
            }else {
                return  Color.parseColor("#545454");
            }
        }
        /**
         * Same branches as getAddState, so any state 2 gets the color that getStateColor gives
         * state 2 with auditState 1.
         */
        public int getAddStateColor() {
            if (state == 1) {
                return Color.parseColor("#545454");
            } else if (state == 2) {
                return Color.parseColor("#E60000");
            } else if (state == 3) {
                return Color.parseColor("#41CA98");
            } else if (state == 4) {
                return Color.parseColor("#E60000");
            }else {
                return Color.parseColor("#545454");
            }
        }

        public String getCreateDatetime() {
            try {
                // A value of 11 or more characters returns its first 11. A shorter value or null
                // throws, the catch handles it, and the raw value comes back, possibly null.
                return createDatetime.substring(0, 11);
            } catch (Exception e) {
                return createDatetime;
            }
        }

    }
}
