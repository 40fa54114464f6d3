/*
 * Holds one course's detail on top of BaseReplyBean85 and can be passed through an Android Parcel.
 * The detail covers flags, durations, times, study and finish state, classification and video
 * resource paths. writeToParcel writes each of the thirty declared fields with a call matched to
 * its type, in a fixed order. The Parcel constructor reads them back with the same types in the
 * same order. Only these declared fields travel through the Parcel.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    public String compulsoryFlag;
    public double courseDuration;
    public double courseHour;
    /**
     * courseId is a long here, while CourseResourceTypeReply.DataBean holds a course id as a
     * String, so values passed between them need converting.
     */
    public long courseId;
    public String courseName;
    public long endTime;
    public String examFlag;
    public double score;
    public long startTime;
    //1-已学  0 -未学
    public String studyStatus;
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;

    public String classificationId;
    public String classificationName;

    /**
     * 课程完成情况：0未开始1进行中2已完成
     */
    public String finishStatus;

    public long createTime;
    /**
     * 制片人
     */
    public String maker;
    /**
     * video_television 电视剧
     * video_movie 电影
     * lecture_demonstration 精品讲堂
     */
    public String format;
    public String courseDesc;
    /**
     * 视频截图地址
     */
    public String screenshotPath;
    /**
     * 高清视频资源
     */
    public String hdPath;
    /**
     * 标清视频资源
     */
    public String sdPath;
    /**
     * 高清自动加速资源
     */
    public String hdCdnPath;
    /**
     * 标清自动加速资源
     */
    public String sdCdnPath;
    /**
     * 是否有逻辑课程:0不是1是
     */
    public String scormFlag;
    /**
     * 逻辑课程地址
     */
    public String scormPath;

    /**
     * 课程学习次数
     */
    public String studyTimes;

    /**
     * 课程删除状态 0是未删除1删除=2未发布
     */
    public String courseDelFlag;



    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.compulsoryFlag);
        dest.writeDouble(this.courseDuration);
        dest.writeDouble(this.courseHour);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseName);
        // startTime is written before endTime even though the fields are declared the other way
        // round. Only the matching read order in the constructor matters, and it follows this same
        // order.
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

        // createTime is the third long in the stream, so the constructor must use readLong at
        // exactly this point.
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

    public CourseDetailReply() {

    }

    /**
     * Reads with the same type and order as writeToParcel. For example, the third value is read
     * with readDouble into courseHour because the third write was writeDouble of courseHour.
     * Reading any field with the wrong type would shift every later field.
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
     * Android calls createFromParcel to rebuild a CourseDetailReply from the stream and newArray
     * to allocate arrays of it.
     */
    public static final Parcelable.Creator<CourseDetailReply> CREATOR = new Parcelable.Creator<CourseDetailReply>() {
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
