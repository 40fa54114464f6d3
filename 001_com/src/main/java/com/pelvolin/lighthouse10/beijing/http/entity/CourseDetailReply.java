/*
 * Course detail reply that can cross Android component boundaries as a Parcel. writeToParcel emits
 * 30 fields of three kinds (strings, doubles and longs) in an order unlike the declaration order.
 * The protected constructor reads them back in that same write order with the matching typed
 * reads. A Parcel stores no field names, so the write list and the read list form one contract.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    /**
     * courseHour, score and courseDuration are doubles; createTime, startTime, endTime and
     * courseId are longs; every other field, including studyTimes and the version fields, is a
     * string.
     */
    public double courseHour;
    public String format;
    public String versionCourse;
    public long createTime;
    public String screenshotPath;
    public String hdCdnPath;
    public String sdCdnPath;
    public String hdPath;
    public String classificationName;
    public long endTime;
    public String versionUser;
    public String versionStatistics;
    public String compulsoryFlag;
    public String studyStatus;
    public String finishStatus;
    public double score;
    public String scormFlag;
    public String courseDesc;
    public String courseDelFlag;
    public String examFlag;
    public long courseId;
    public String maker;
    public String sdPath;
    public long startTime;
    public String courseName;
    public String studyTimes;
    public String versionStudyRecord;
    public double courseDuration;
    public String scormPath;
    public String classificationId;

    public CourseDetailReply() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this class's own fields are written. Each value's kind and position must match the
        // read below: courseDuration and courseHour are both doubles, so swapping them on one side
        // would not fail but would silently exchange the two values, and writing a long where a
        // double is read would reinterpret its bits.
        dest.writeString(this.compulsoryFlag);
        dest.writeDouble(this.courseDuration);
        dest.writeDouble(this.courseHour);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.examFlag);
        dest.writeDouble(this.score);
        dest.writeString(this.studyStatus);
        dest.writeString(this.versionCourse);
        dest.writeString(this.versionStatistics);
        dest.writeString(this.versionStudyRecord);
        dest.writeString(this.versionUser);
        dest.writeString(this.classificationId);
        dest.writeString(this.classificationName);
        dest.writeString(this.finishStatus);
        dest.writeLong(this.createTime);
        dest.writeString(this.maker);
        dest.writeString(this.format);
        dest.writeString(this.courseDesc);
        dest.writeString(this.screenshotPath);
        dest.writeString(this.hdPath);
        dest.writeString(this.sdPath);
        dest.writeString(this.hdCdnPath);
        dest.writeString(this.sdCdnPath);
        dest.writeString(this.scormFlag);
        dest.writeString(this.scormPath);
        dest.writeString(this.studyTimes);
        dest.writeString(this.courseDelFlag);
    }

    /**
     * Reads in the write order above, not the declaration order; inherited fields keep whatever
     * the superclass constructor set.
     */
    protected CourseDetailReply(Parcel in) {
        this.compulsoryFlag = in.readString();
        this.courseDuration = in.readDouble();
        this.courseHour = in.readDouble();
        this.courseId = in.readLong();
        this.courseName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.examFlag = in.readString();
        this.score = in.readDouble();
        this.studyStatus = in.readString();
        this.versionCourse = in.readString();
        this.versionStatistics = in.readString();
        this.versionStudyRecord = in.readString();
        this.versionUser = in.readString();
        this.classificationId = in.readString();
        this.classificationName = in.readString();
        this.finishStatus = in.readString();
        this.createTime = in.readLong();
        this.maker = in.readString();
        this.format = in.readString();
        this.courseDesc = in.readString();
        this.screenshotPath = in.readString();
        this.hdPath = in.readString();
        this.sdPath = in.readString();
        this.hdCdnPath = in.readString();
        this.sdCdnPath = in.readString();
        this.scormFlag = in.readString();
        this.scormPath = in.readString();
        this.studyTimes = in.readString();
        this.courseDelFlag = in.readString();
    }

    /**
     * Android requires this public static final field named CREATOR; createFromParcel delegates to
     * the protected constructor and newArray returns an array of nulls.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel source) {
            return new CourseDetailReply(source);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            return new CourseDetailReply[size];
        }
    };
}
