/*
 * Maps a reported-event reply, carrying one record in data or a page of records in datalist. Each
 * record turns its int state and auditState into status labels and ARGB colours. getState and
 * getStateColor split state 2 by auditState, while getAddState and getAddStateColor use state
 * alone. State 5 has its own not-adopted label in every method and is coloured like states 2 and
 * 4. A label method and its colour method test the states in the same order, so they should change
 * together.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import android.graphics.Color;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.io.Serializable;
import java.util.List;

/**
 * 反映事件详情
 */
public class EventApply extends BaseReplyBeanAppoint {


    /**
     * code : 0
     * msg : success
     * pagenum : 1
     * pagesize : 10
     * totalpages : 1
     * pagerealsize : 1
     * totalelements : 1
     * data : {"id":"6a4ec6c080fc446f856358c8713b3dc2","state":2,"applyUser":"5137cf8b3cf9bc538eec5f0f5c2356a4","applyUserName":"测试","applyUserType":"1","visitTeamName":"凉山彝族自治州委统战部派驻昭觉县+(素龙镇、支尔莫乡人大)工作队","visitTeamId":"DA","title":"测试123","content":"测试测试1231111122222","applyTime":1499760246304,"business_id":"","businessId":"0ae5e89bc60a4cb9a29d9c1c0209be82","summary":"摘要222223222","teamName":"凉山彝族自治州委统战部派驻昭觉县+(素龙镇、支尔莫乡人大)工作队","lastUpdateDatetime":null,"createDatetime":1499760258043,"auditUserName":"测试","auditUser":"c56c0c19773a0524e0a28131af857dba","auditTime":1499760268025,"value":null,"auditState":1}
     * datalist : [{"id":"6a4ec6c080fc446f856358c8713b3dc2","state":2,"applyUser":"5137cf8b3cf9bc538eec5f0f5c2356a4","applyUserName":"测试","applyUserType":"1","visitTeamName":"凉山彝族自治州委统战部派驻昭觉县+(素龙镇、支尔莫乡人大)工作队","visitTeamId":"DA","title":"测试123","content":"测试测试1231111122222","applyTime":1499760246304,"business_id":"","businessId":"0ae5e89bc60a4cb9a29d9c1c0209be82","summary":"摘要222223222","teamName":"凉山彝族自治州委统战部派驻昭觉县+(素龙镇、支尔莫乡人大)工作队","lastUpdateDatetime":null,"createDatetime":1499760258043,"auditUserName":"测试","auditUser":"c56c0c19773a0524e0a28131af857dba","auditTime":1499760268025,"value":null,"auditState":1}]
     */

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public DataBean data;
    public List<DataBean> datalist;

    /**
     * Serializable so a record can go through Java serialization, which also needs every element
     * of appAttachments to be serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * id : 6a4ec6c080fc446f856358c8713b3dc2
         * state : 2
         * applyUser : 5137cf8b3cf9bc538eec5f0f5c2356a4
         * applyUserName : 测试
         * applyUserType : 1
         * title : 测试123
         * content : 测试测试1231111122222
         * applyTime : 1499760246304
         * businessId : 0ae5e89bc60a4cb9a29d9c1c0209be82
         * summary : 摘要222223222
         * teamName : 凉山彝族自治州委统战部派驻昭觉县+(素龙镇、支尔莫乡人大)工作队
         * lastUpdateDatetime : null
         * createDatetime : 1499760258043
         * auditUserName : 测试
         * auditUser : c56c0c19773a0524e0a28131af857dba
         * auditTime : 1499760268025
         * auditState : 1
         */

        public String id;
        /**
         * state is an int, so an unset value reads as 0 and falls into the "-" branch of every
         * label method.
         */
        public int state;
        public String applyUser;
        public String applyUserName;
        public String applyUserType;
        public String title;
        public String content;
        public String applyTime;
        public String businessId;
        public String summary;
        public String teamName;
        public String lastUpdateDatetime;
        public String createDatetime;
        public String auditUserName;
        public String auditUser;
        public String auditTime;
        public int auditState;
        public List<PELRIREXUploadPicBean> appAttachments;

        // 审核列表中显示的状态文字
        public String getState() {
            // State 2 gets a label only when auditState is 1 or 0. With any other auditState it
            // fails the later checks and returns "-". State 5 ignores auditState and always
            // returns 未被采用.
            if (state == 1) {
                return "草稿";
            } else if (state == 2 && auditState == 1) {
                return "未审核";
            } else if (state == 2 && auditState == 0) {
                return "已审核";
            } else if (state == 3) {
                return "已发布";
            } else if (state == 4) {
                return "已退回";
            } else if (state == 5) {
                return "未被采用";
            } else {
                return "-";
            }
        }

        /**
         * Same as getState but without auditState, so state 2 always shows 审核中.
         */
        public String getAddState() {
            if (state == 1) {
                return "草稿";
            } else if (state == 2) {
                return "审核中";
            } else if (state == 3) {
                return "已发布";
            } else if (state == 4) {
                return "已退回";
            } else if (state == 5) {
                return "未被采用";
            } else {
                return "-";
            }
        }

        /**
         * #545454 for draft and unknown states, #E60000 for states 2, 4 and 5, and #41CA98 for
         * published state 3. Each call parses the hex text again.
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
            } else if (state == 5) {
                return Color.parseColor("#E60000");
            } else {
                return Color.parseColor("#545454");
            }
        }

        /**
         * Mirrors getState. State 2 with auditState 0 shares #41CA98 with state 3, and with
         * auditState 1 it shares #E60000 with states 4 and 5. Any other auditState, such as 2,
         * falls through to #545454.
         */
        public int getStateColor() {
            if (state == 1) {
                return Color.parseColor("#545454");
            } else if (state == 2 && auditState == 1) {
                return Color.parseColor("#E60000");
            } else if (state == 2 && auditState == 0) {
                return Color.parseColor("#41CA98");
            } else if (state == 3) {
                return Color.parseColor("#41CA98");
            } else if (state == 4) {
                return Color.parseColor("#E60000");
            } else if (state == 5) {
                return Color.parseColor("#E60000");
            } else {
                return Color.parseColor("#545454");
            }
        }
    }
}
