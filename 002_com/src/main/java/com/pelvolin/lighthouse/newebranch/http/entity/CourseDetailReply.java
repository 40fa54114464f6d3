/*
 * Describes one course and can pass between Android components as a Parcel. Numeric duration,
 * hours, score and timestamps sit beside string flags, media paths and version markers.
 * writeToParcel and the Parcel constructor move all thirty values in one shared order, each with
 * the matching typed call (double, long or string). CREATOR turns a parcel back into an object
 * through that constructor.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {


    /**
     * compulsoryFlag : y
     * courseDuration : 0.0
     * courseHour : 0.0
     * courseId : 70942022
     * courseName :
     * endTime : 0
     * examFlag : y
     * score : 0.0
     * studyStatus : 1
     * versionCourse : 7
     * versionStatistics : 1
     * versionStudyRecord : 0
     * versionUser : 2
     * classificationId : 1111
     * classificationName : 党员教育
     * createTime : 1505096293704
     * finishStatus : 1
     * maker :
     * format : flv
     * courseDesc : 1
     * screenshotPath : mp4/61/760100326062507520_1.jpg
     * hdPath : mp4/61/760100326062507520_hd.mp4
     * sdPath : mp4/61/760100326062507520_sd.mp4
     * hdCdnPath : mp4/61/760100326062507520_hd.mp4
     * sdCdnPath : mp4/61/760100326062507520_sd.mp4
     * scormFlag : 0
     * scormPath : 0
     * studyTimes : 0
     * courseDelFlag : 0
     */

    public String compulsoryFlag;
    /**
     * Primitive fields default to 0 or 0.0 when never set. The string fields default to null
     * instead.
     */
    public double courseDuration;
    public double courseHour;
    /**
     * A long, so it is written with writeLong and must be read with readLong.
     */
    public long courseId;
    public String courseName;
    public long endTime;
    public String examFlag;
    public double score;
    public String studyStatus;
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;
    public String classificationId;
    public String classificationName;
    public long createTime;
    public String finishStatus;
    public String maker;
    public String format;
    public String courseDesc;
    public String screenshotPath;
    public String hdPath;
    public String sdPath;
    public String hdCdnPath;
    public String sdCdnPath;
    public String scormFlag;
    public String scormPath;
    public String studyTimes;
    public String courseDelFlag;

    /**
     * Zero means no file descriptors or other special objects are in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared apart from the other fields, but in the parcel it sits right after courseName and
     * before endTime.
     */
    public long startTime;

    /**
     * The parcel order differs from the declaration order. For example, finishStatus is written
     * before createTime although it is declared after it, and the constructor follows this method,
     * not the declarations. Each value must be read with the same typed call it was written with.
     * A readInt where writeLong was used takes 4 bytes instead of 8, which shifts every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Leaves strings null and numbers at zero, for instances built directly rather than from a
     * parcel.
     */
    public CourseDetailReply() {
    }

    /**
     * Reads the thirty values in writeToParcel's exact order and types. When a field is added,
     * both methods must change in the same place.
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
     * Public static final CREATOR is how the Android framework rebuilds a CourseDetailReply from a
     * Parcel.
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
