/*
 * Course detail reply that can also travel between Android components as a Parcelable.
 * writeToParcel writes all thirty declared fields in one fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR hands that constructor to the
 * platform. Fields inherited from BaseReplyBean85 are neither written nor read, so they are not
 * carried across a parcel round trip.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 课程详情Entity
 */

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    public String compulsoryFlag;
    /**
     * 时长
     */
    public double courseDuration;
    /**
     * 学分
     */
    public double courseHour;
    /**
     * courseId is a long here, while other replies such as ClassStudyRecordListReply hold it as a
     * String.
     */
    public long courseId;
    public String courseName;
    public long startTime;
    public long endTime;
    /**
     * 1代表该课程有考试，展示考试入口；0代表该课程没有考试，则不要展示考试入口。
     */
    public String examFlag;
    public double score;
    /**
     * 学习状态 1：已完成 2：继续学习 3：重新学习
     */
    public String studyStatus;
    /**
     * 课程版本号
     */
    public String versionCourse;
    /**
     * 统计信息版本号
     */
    public String versionStatistics;
    /**
     * 课程学习记录版本号
     */
    public String versionStudyRecord;
    /**
     * 用户信息版本号
     */
    public String versionUser;
    // 课程类别
    public String classificationId;
    public String classificationName;

    public String finishStatus;
    public long createTime;
    public String maker;
    public String format;

    /**
     *   接口中的courseViewMark
     */
    public String courseDesc;

    /**
     * 课程封面图（http/rtsp)
     */
    public String screenshotPath;

    /**
     * 高清视频（http/rtsp)
     */
    public String hdPath;
    /**
     * 标清视频（http/rtsp)
     */
    public String sdPath;
    /**
     * RTMP的流地址(高码率)，如果没有请返回空
     */
    public String hdCdnPath;
    /**
     * RTMP的流地址(标码率)，如果没有请返回空
     */
    public String sdCdnPath;
    /**
     * 0:不是scorm课件，走原视频播放流程 1:是scorm课件
     */
    public String scormFlag;
    /**
     * 课程scorm路径，不是scorm课件跟随courseVideoPath一致
     */
    public String scormPath;
    /**
     * 点播量
     */
    public long studyTimes;

    /**
     *   0 表示 一直显示
     *   1 表示 不显示
     */
    public String courseDelFlag;

    /**
     * Returns 0 because no field is a file descriptor, the only content the Parcelable flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must match the reads in the Parcel constructor in both position and type, because
     * a Parcel stores values without names. A new field needs a write here and a read at the same
     * place there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset String field comes back as null.
        dest.writeString(this.compulsoryFlag);
        // Double, long and String fields each use their matching call, and changing one type here
        // without changing its read shifts every later value.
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
        dest.writeLong(this.studyTimes);
        dest.writeString(this.courseDelFlag);
    }

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * Java's implicit default one.
     */
    public CourseDetailReply() {
    }

    /**
     * The reads mirror writeToParcel: for example, courseId is the fourth value and is read with
     * readLong after compulsoryFlag and the two readDouble calls.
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
        this.studyTimes = in.readLong();
        this.courseDelFlag = in.readString();
    }

    /**
     * The Android framework looks up this public static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel source) {
            return new CourseDetailReply(source);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new CourseDetailReply[size];
        }
    };
}
