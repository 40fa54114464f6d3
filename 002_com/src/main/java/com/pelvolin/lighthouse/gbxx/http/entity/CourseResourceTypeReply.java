/*
 * Describes a classification tree for courses. Each Type carries its own fields, child Types in
 * listType and the courses filed under it in outCourceRe, so the whole tree is walked by recursing
 * into listType. In the sample a single top-level type holds two children, the first with two
 * courses and the second with no course list at all.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类数据
 */

public class CourseResourceTypeReply extends BaseReplyBean85 {

    /**
     * list : [{"classificationId":"YXFL123456789XXXXXXXXXXXXXXXXXX","classificationName":"年龄分类","createTime":"2017-01-11Xxx10:13:12.513","delFlag":"0","parentId":"YXFL00000000XXXXXXXXXXXXXXXXXXXXXX","parentIds":"YXFL00000000XXXXXXXXXXXXXXXXXXXXXX","remark":"年龄分类","sort":1,"specialFlag":"0","updateBy":"admin","updateTime":"2017-01-11Xxx22:45:22.513","version":1,"listType":[{"classificationId":"YXFLABCD12345XXXXXXXXXXXXXXXXXXXX","classificationName":"30岁以下","createTime":"2017-01-11Xxx10:13:12.513","delFlag":"0","parentId":"YXFL123456789XXXXXXXXXXXXXXXXXX","parentIds":"YXFL00000000XXXXXXXXXXXXXXXXXXXXXX,YXFL12345678XXXXXXXXXXXXXXXXXXXXXX","remark":"30岁以下","sort":2,"specialFlag":"0","updateBy":"admin","updateTime":"2017-01-11Xxx22:45:22.513","version":1,"outCourceRe":[{"classificationId":483,"classificationName":null,"compulsoryFlag":"0","courseDuration":18,"courseHour":0.7,"courseId":3,"courseName":"测试课程","createTime":1485355547000,"examFlag":"1","publishTime":null,"screenShotPath":"20170330/02b4f44173e2493e9629ca25860af80a.jpg","siteClicks":0,"studyStatus":"0","versionCourse":1,"versionStatistics":null,"versionStudyRecord":null,"versionUser":null},{"classificationId":483,"classificationName":null,"compulsoryFlag":"0","courseDuration":65,"courseHour":2.6,"courseId":1,"courseName":"安全用电技巧","createTime":1487520000000,"examFlag":"1","publishTime":null,"screenShotPath":"20170302/a212f1933dac4e828bc0bb1ddcc3d11d.jpg","siteClicks":0,"studyStatus":"0","versionCourse":1,"versionStatistics":null,"versionStudyRecord":null,"versionUser":null}]},{"classificationId":"YXFLa13f24234XXXXXXXXXXXXXXXXXXXXXX","classificationName":"30-40岁","createTime":"2017-01-12Xxx10:13:12.513","delFlag":"0","parentId":"YXFL123456789XXXXXXXXXXXXXXXXXX","parentIds":"YXFL00000000XXXXXXXXXXXXXXXXXXXXXX,YXFL12345678XXXXXXXXXXXXXXXXXXXXXX","remark":"30-40岁","sort":3,"specialFlag":"0","updateBy":"admin","updateTime":"2017-01-12Xxx22:45:22.513","version":1}]}]
     */

    public List<Type> list;

    /**
     课程分类
     */
    public static class Type{
        /**
         * Text id, while a DataBean's classificationId is an int, so matching a course to its type
         * needs a conversion.
         */
        public String classificationId;
        public String classificationName;
        public String createTime;
        public String delFlag;
        public String parentId;
        /**
         * In the sample a child type lists two ids separated by a comma, while the top-level type
         * lists only one.
         */
        public String parentIds;
        public String remark;
        /**
         * Ordering value; the sample's types carry 1, 2 and 3.
         */
        public int sort;
        public String specialFlag;
        public String updateBy;
        public String updateTime;
        public int version;
        /**
         * Starts as an empty list, so iterating a type built without children needs no null check;
         * it holds the same Type class, which lets the tree reach any depth.
         */
        public List<Type> listType = new ArrayList<>();
        /**
         * Has no initializer and stays null until assigned, unlike listType, so check for null
         * before iterating.
         */
        public List<DataBean> outCourceRe;
    }

    /**
     * One course under a type, with the same shape as the list reply's course entries except that
     * courseId is text.
     */
    public static class DataBean {
        /**
         * classificationId : 483
         * classificationName : null
         * compulsoryFlag : 0
         * courseDuration : 18
         * courseHour : 0.7
         * courseId : 3
         * courseName : 测试课程
         * createTime : 1485355547000
         * examFlag : 1
         * publishTime : null
         * screenShotPath : 20170330/02b4f44173e2493e9629ca25860af80a.jpg
         * siteClicks : 0
         * studyStatus : 0
         * versionCourse : 1
         * versionStatistics : null
         * versionStudyRecord : null
         * versionUser : null
         */
        public int classificationId;
        public String classificationName;
        public String compulsoryFlag;
        public double courseDuration;
        public double courseHour;
        /**
         * Text here, so compare ids with equals rather than ==.
         */
        public String courseId;
        public String courseName;
        public long createTime;
        public String examFlag;
        public long publishTime;
        public String screenShotPath;
        public int siteClicks;
        public String studyStatus;
        public int versionCourse;
        /**
         * Typed as Object because the sample sends null for all three version fields.
         */
        public Object versionStatistics;
        public Object versionStudyRecord;
        public Object versionUser;
    }
}
