/*
 * Holds one page of study themes: paging counters on the outer object and Subject entries in
 * datalist. Credit hours and type codes arrive as text, while issuedDate is a long that can be
 * compared directly.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SubjectReply extends BaseReplyBean85 {
    /**
     * datalist : [{"traineeName":"sample.user","tbtptype":"1","id":"TBG14877129731164HJ0zzzlwV","tbtpname":"主题名称","tbtpid":"TBG14877129731164HJ0zzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG14877116948245kHJ0zzzlwV","tbtpname":"主题名称","tbtpid":"TBG14877116948245kHJ0zzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG14877100195511h8ZxzzzlwV","tbtpname":"主题名称","tbtpid":"TBG14877100195511h8ZxzzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG148770942229793gSDzzzlwV","tbtpname":"主题名称","tbtpid":"TBG148770942229793gSDzzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG148770919808311ZoYzzzlwV","tbtpname":"主题名称","tbtpid":"TBG148770919808311ZoYzzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG148770879086710H40zzzlwV","tbtpname":"主题名称","tbtpid":"TBG148770879086710H40zzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG148770818877219ZO7zzzlwV","tbtpname":"主题名称","tbtpid":"TBG148770818877219ZO7zzzlwV","tbtpcreditHour":"59.40","createUserId":"sample.user","organizationName":"organizationName","issuedDate":1489808416000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"},{"traineeName":"sample.user","tbtptype":"1","id":"TBG146199651844003DUTzzzlwV","tbtpname":"102齐鲁化工学术活动月2110分钟+49分钟（续1）","tbtpid":"TBG146199651844003DUTzzzlwV","tbtpcreditHour":"59.40","createUserId":"other.user","organizationName":"qs","issuedDate":1461996553000,"vendorId":"TB00AA86CB27024CEF9Z1zzx","platformName":"prd平台"}]
     * pagenum : 1
     * totalelements : 9
     * pagerealsize : 9
     * pagesize : 20
     * totalpages : 1
     */

    public int pagenum;
    /**
     * Taken as sent; in the sample 9 records with a pagesize of 20 give a totalpages of 1, since 9
     * divided by 20 rounds up to 1.
     */
    public int totalelements;
    public int pagerealsize;
    public int pagesize;
    /**
     * Not computed here; it comes from the reply as is.
     */
    public int totalpages;
    /**
     * Stays null unless the reply includes datalist.
     */
    public List<Subject> datalist;

    /**
     * One theme entry; in every sample entry id and tbtpid hold the same value.
     */
    public static class Subject {
        /**
         * traineeName : sample.user
         * tbtptype : 1
         * id : TBG14877129731164HJ0zzzlwV
         * tbtpname : 主题名称
         * tbtpid : TBG14877129731164HJ0zzzlwV
         * tbtpcreditHour : 59.40
         * createUserId : sample.user
         * organizationName : organizationName
         * issuedDate : 1489808416000
         * vendorId : TB00AA86CB27024CEF9Z1zzx
         * platformName : prd平台
         */

        public String traineeName;
        /**
         * Text, not a number, so compare it against "1" and the other codes with equals.
         */
        public String tbtptype; //主题类型 1在线视频 2推荐书籍 3相关读物 4其他
        public String id;
        public String tbtpname; //课程名称
        public String tbtpid;
        /**
         * Text with two decimals such as "59.40"; Double.parseDouble gives 59.4, whereas comparing
         * the raw strings would not order values numerically.
         */
        public String tbtpcreditHour; //课程课时
        public String createUserId;
        public String organizationName; //组织机构名称
        /**
         * Numeric, unlike the text times in CourseReply, so two values can be compared or
         * subtracted directly.
         */
        public long issuedDate;
        public String vendorId;
        public String platformName; //平台名称
    }
}
