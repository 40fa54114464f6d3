/*
 * Reply holding a tree of course categories. Each Type keeps its child Types in listType and its
 * own course rows in outCourceRe, so walking the whole tree means recursing through listType.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程Entity
 */
public class CourseResourceTypeReply extends BaseReplyBean85 {

    public List<Type> list;

    public static class Type {
        public String classificationId;     // 分类ID
        public String classificationName;   // 分类名称
        public String parentId;             // 分类父ID
        public String delFlag;
        public String remark;               // 备注
        public int version;                 //版本号
        public String specialFlag;
        public int sort;                    // 分类排序号
        public String parentIds;            //父ID
        public String createTime;           //创建时间
        public String updateTime;           //修改时间
        public String updateBy;             //修改者

        /**
         * Starts as an empty ArrayList, so code can iterate the children of a new Type without a
         * null check.
         */
        public List<Type> listType = new ArrayList<Type>();   // 子分类
        /**
         * Has no default, so it is null until assigned and must be checked before iterating.
         */
        public List<DataBean> outCourceRe;                    // 分类课程列表
    }

    public static class DataBean {
        /**
         * classificationId is an int here but a String in Type, so matching a row to its category
         * needs a conversion; for example, Integer.toString(3) equals "3".
         */
        public int classificationId;    // 分类ID
        public String courseName;       // 课程名字
        public long publishTime;        // 发布时间
        public String compulsoryFlag;   // 课程是否必修（1：必修，2：选修）
        public double courseDuration;   // 课程时长
        public String screenShotPath;   // 视频截图
        public double courseHour;       // 课程学时
        public long createTime;         // 创建时间
        public String courseId;         // 课程ID
        public int versionCourse;       //版本号
        public String studyStatus;      // 学习状态（0：未开始，1：已完成，2：继续学习，3：重新学习）
        public Object versionUser;
        public Object versionStudyRecord;
        public Object versionStatistics;
        public int siteClicks;          //点播量
        public String classificationName;//分类名字
    }

}
