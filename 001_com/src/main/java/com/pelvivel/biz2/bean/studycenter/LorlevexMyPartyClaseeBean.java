/*
 * A paged class list response: a data string, success, message, int paging counters and a datalist
 * of Serializable class records. Each record mixes typed fields (hours as doubles, counts as ints,
 * flags as booleans) with many Object fields that take any value or null. It also nests five
 * metric beans, each carrying value_count plus Object max, min and sum.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexMyPartyClaseeBean implements Serializable {

    public String data;
    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<DatalistBean> datalist;

    public static class DatalistBean implements Serializable{

        public String id;
        public String dbId;
        public String orgCode;
        public String className;
        /**
         * Object fields such as imGroupId hold any value or null; cast one only after checking its
         * runtime type.
         */
        public Object imGroupId;
        public String trainingMode;
        public String userName;
        public String userPhoneNum;
        public String enrollmentDate;
        public String enrollmentEndDate;
        public String screenPath;
        public String createClassTime;
        public String classHours;
        public int level;
        public String publishTime;
        public String startDate;
        public String endDate;
        /**
         * isGood and isGraduation are Strings, isExcellent is an int and isOnlineExam is a
         * boolean, so each flag must be tested in its own way.
         */
        public String isGood;
        public String isGraduation;
        public int isExcellent;
        public boolean isOnlineExam;
        public int userNum;
        /**
         * Hour totals are doubles, so an absent value reads 0.0, not null; totalStudyHour is
         * stored as given and is not computed from onLineStudyHour and offLineStudyHour.
         */
        public double totalStudyHour;
        public double onLineStudyHour;
        public double offLineStudyHour;
        public int courseNum;
        public int unifiedExamCount;
        public String unifiedExamId;
        public String graduationCondition;
        public String hostList;
        public String classId;
        public String studentRange;
        public Object coOrganizerList;
        public Object organizerList;
        public String classType;
        public Object classDescription;
        public Object hotClassSort;
        public String orgId;
        public String orgName;
        public String createDatetime;
        public String updateDate;
        public boolean isGrade;
        public boolean isCreateIm;
        public boolean del;
        /**
         * openClassMetric, trainClassMetric, trainCodeClassMetric, onLineClassMetric and rowMetric
         * use the nested metric types. The other metric-named fields, such as offLineClassMetric,
         * gradeMetric, excellentMetric and onLineOffClassMetric, are plain Object.
         */
        public OpenClassMetricBean openClassMetric;
        public String classStatusEnum;
        public TrainClassMetricBean trainClassMetric;
        public Object excellentNumBig;
        public Object gradeNumBig;
        public Object examCorrectRate;
        public Object examRank;
        public Object examGrade;
        public Object passedExam;
        public Object totalScore;
        public TrainCodeClassMetricBean trainCodeClassMetric;
        public Object offLineClassMetric;
        public Object excellentExamGrade;
        public Object graduationExamGrade;
        public Object gradeMetric;
        public Object excellentMetric;
        public Object onLineOffClassMetric;
        public OnLineClassMetricBean onLineClassMetric;
        public Object excellentEleHours;
        public Object graduationEleHours;
        public Object excellentOfflineHours;
        /**
         * offlineHours, excellentComHours and graduationComHours are doubles, while neighbours
         * such as excellentOfflineHours and graduationOfflineHours are Object.
         */
        public double offlineHours;
        public Object graduationOfflineHours;
        public double excellentComHours;
        public double graduationComHours;
        public RowMetricBean rowMetric;
        public int offLineCourseNum;
        public double electiveHours;
        public double compulsoryHours;
        public int compulsoryNum;
        public int electiveNum;
        public Object classExamStartTime;
        public Object classExamEndTime;
        public boolean isHotClass;
        public String idCardHash;
        public Object registrationCode;
        public boolean canCreateIm;

        /**
         * isRegistrationCode is a boolean and registrationCode an Object; they are separate fields
         * that are not kept in sync.
         */
        public boolean isRegistrationCode;
        public boolean isDisbandIm;
        /**
         * A List, so duplicate entries and their order are kept as given.
         */
        public List<String> manageIdCardHashSet;

        /**
         * The five metric beans declare the same four fields but are distinct types, so an
         * instance of one cannot be assigned to another's field.
         */
        public static class TrainClassMetricBean implements Serializable  {

            public int value_count;
            public Object max;
            public Object min;
            public Object sum;
        }

        public static class OnLineClassMetricBean implements Serializable {

            public int value_count;
            public Object max;
            public Object min;
            public Object sum;
        }

        public static class RowMetricBean implements Serializable  {

            public int value_count;
            public Object max;
            public Object min;
            public Object sum;
        }
        public static class TrainCodeClassMetricBean implements Serializable  {
            public Object max;
            public Object min;
            public Object sum;
            public int value_count;
        }

        public static class OpenClassMetricBean implements Serializable  {
            public Object max;
            public Object min;
            public Object sum;
            public int value_count;
        }
    }


}
