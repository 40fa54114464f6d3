/*
 * Holds one page of a person's course records. The outer object carries the paging numbers, and
 * each DataBean is one course with study progress, score and version stamps. Many members are
 * typed as Object because the sample sends null for them, so a reader must check the runtime type
 * before using them.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class PersonalArchivesListReply extends BaseReplyBean85 {

    /**
     * count : 23
     * data : [{"classificationId":487,"classificationName":null,"compulsoryFlag":"0","courseDelFlag":null,"courseDesc":null,"courseDuration":36,"courseHour":1.4,"courseId":986,"courseName":"领导力:修炼自我管理与兴奋由（续）","createTime":1512273806000,"endTime":null,"examFlag":"0","finishStatus":"0","format":null,"hdCdnPath":null,"hdPath":null,"maker":null,"score":"0","scormFlag":null,"scormPath":null,"screenshotPath":"20171203/745562ccb8414d1b82b976930cc8bf4a.png","sdCdnPath":null,"sdPath":null,"startTime":1512957513000,"studyStatus":"0%","studyTimes":null,"versionCourse":1,"versionStatistics":1512957531432,"versionStudyRecord":1512957718756,"versionUser":1512957718727},{"classificationId":487,"classificationName":null,"compulsoryFlag":"0","courseDelFlag":null,"courseDesc":null,"courseDuration":10,"courseHour":0.4,"courseId":985,"courseName":"领导力:修炼自我管理与兴奋由（续）","createTime":1512273394000,"endTime":null,"examFlag":"0","finishStatus":"0","format":null,"hdCdnPath":null,"hdPath":null,"maker":null,"score":"0","scormFlag":null,"scormPath":null,"screenshotPath":"20171203/26b6e19216b34a2a9a62d82e9ea9f584.png","sdCdnPath":null,"sdPath":null,"startTime":1512957875000,"studyStatus":"1%","studyTimes":null,"versionCourse":1,"versionStatistics":1512957765687,"versionStudyRecord":1512957887165,"versionUser":1512957887139},{"classificationId":487,"classificationName":null,"compulsoryFlag":"0","courseDelFlag":null,"courseDesc":null,"courseDuration":11,"courseHour":0.4,"courseId":981,"courseName":"领导力:设计组织模式与重塑(续）","createTime":1512265037000,"endTime":null,"examFlag":"0","finishStatus":"0","format":null,"hdCdnPath":null,"hdPath":null,"maker":null,"score":"0","scormFlag":null,"scormPath":null,"screenshotPath":"20171203/0c6eb24377774971b1edf8bd32b9dcb9.png","sdCdnPath":null,"sdPath":null,"startTime":1512957893000,"studyStatus":"1%","studyTimes":null,"versionCourse":1,"versionStatistics":1512957856558,"versionStudyRecord":1512957911589,"versionUser":1512957911516}]
     * pageNo : 1
     * pageSize : 20
     */

    public int count;
    public int pageNo;
    public int pageSize;
    /**
     * Stays null unless the reply includes data.
     */
    public List<DataBean> data;

    /**
     * Numeric ids, times and stamps in this entry are primitives and read as 0 when nothing is
     * assigned.
     */
    public static class DataBean {
        /**
         * classificationId : 487
         * classificationName : null
         * compulsoryFlag : 0
         * courseDelFlag : null
         * courseDesc : null
         * courseDuration : 36
         * courseHour : 1.4
         * courseId : 986
         * courseName : 领导力:修炼自我管理与兴奋由（续）
         * createTime : 1512273806000
         * endTime : null
         * examFlag : 0
         * finishStatus : 0
         * format : null
         * hdCdnPath : null
         * hdPath : null
         * maker : null
         * score : 0
         * scormFlag : null
         * scormPath : null
         * screenshotPath : 20171203/745562ccb8414d1b82b976930cc8bf4a.png
         * sdCdnPath : null
         * sdPath : null
         * startTime : 1512957513000
         * studyStatus : 0%
         * studyTimes : null
         * versionCourse : 1
         * versionStatistics : 1512957531432
         * versionStudyRecord : 1512957718756
         * versionUser : 1512957718727
         */

        public long classificationId;
        public String classificationName;
        public String compulsoryFlag;
        /**
         * Object-typed like every other field the sample leaves null, such as courseDesc, endTime,
         * format, the path fields, maker, the scorm fields and studyTimes; cast only after an
         * instanceof check.
         */
        public Object courseDelFlag;
        public Object courseDesc;
        public double courseDuration;
        public double courseHour;
        public long courseId;
        public String courseName;
        public long createTime;
        /**
         * startTime is a long but this is an Object, so the two cannot be subtracted without first
         * checking and converting this value.
         */
        public Object endTime;
        public String examFlag;
        /**
         * Text flag; every sample entry sends "0".
         */
        public String finishStatus;
        public Object format;
        public Object hdCdnPath;
        public Object hdPath;
        public Object maker;
        /**
         * Text such as "0", so parse it before comparing scores.
         */
        public String score;
        public Object scormFlag;
        public Object scormPath;
        public String screenshotPath;
        public Object sdCdnPath;
        public Object sdPath;
        public long startTime;
        /**
         * Percent text such as "1%"; strip the sign and parse to get 1.
         */
        public String studyStatus;
        public Object studyTimes;
        public long versionCourse;
        /**
         * The version stamps are longs here; in each sample entry versionStudyRecord is larger
         * than versionStatistics.
         */
        public long versionStatistics;
        public long versionStudyRecord;
        public long versionUser;
    }
}
