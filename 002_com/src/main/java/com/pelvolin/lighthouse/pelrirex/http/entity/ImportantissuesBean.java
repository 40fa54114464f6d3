package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

/**
 * 重要事项列表
 */
public class ImportantissuesBean extends BaseReplyBeanAppoint {

    /**
     * pagenum : 1
     * pagesize : 10
     * totalpages : 1
     * pagerealsize : 1
     * totalelements : 1
     * datalist : [{"id":"23dbf13f18584d7db754bf8a2ae91da7","teamCode":"1MP","teamId":"51172601","lastFillTime":"2017-06-29","questionContent":"区域 工 yur","rectificationMeasures":"的速度 ","del":false,"appAttachments":"","status_dict":"待审核","status":"3","communityName":"测试小区111","teamName":"金阳县驻村第一支","communityCode":"2226","createDatetime":"2017-06-29 16:45:50","lastUpdateDatetime":"2017-06-29 16:45:50","auditUnit":"测试账户，2017-06-29 17:38:31","progress":null}]
     */

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<DatalistBean> datalist;

    /**
     * appAttachments is a plain String here (empty in the sample), not a list of
     * PELRIREXUploadPicBean as in the other beans.
     */
    public static class DatalistBean {
        /**
         * id : 23dbf13f18584d7db754bf8a2ae91da7
         * teamCode : 1MP
         * teamId : 51172601
         * lastFillTime : 2017-06-29
         * questionContent : 区域 工 yur
         * rectificationMeasures : 的速度
         * del : false
         * appAttachments :
         * status_dict : 待审核
         * status : 3
         * admId : 1
         * villageId : 326
         * teamName : 测试单位
         * createDatetime : 2017-06-29 16:45:50
         * lastUpdateDatetime : 2017-06-29 16:45:50
         * auditUnit : 测试账户，2017-06-29 17:38:31
         * progress : null
         */

        public String id;
        public String teamCode;
        public String teamId;
        public String lastFillTime;
        public String questionContent;
        public String rectificationMeasures;
        public boolean del;
        public String appAttachments;
        /**
         * Display text sent along with status, e.g. status "3" with 待审核. This class has no local
         * mapping from status to text.
         */
        public String status_dict;
        public String status;
        public String admId;
        public String villageId;
        public String teamName;
        public String admCode;
        public String admName;
        public String createDatetime;
        public String lastUpdateDatetime;
        /**
         * The sample packs a name and a time into one string, separated by a full-width comma "，".
         */
        public String auditUnit;
        public String progress;
    }
}
