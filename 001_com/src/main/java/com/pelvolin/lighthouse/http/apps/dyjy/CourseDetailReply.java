/*
 * Course detail reply that can also pass between Android components as a Parcelable. writeToParcel
 * writes every field declared here in one fixed order, and the Parcel constructor reads them back
 * in that same order with matching types. CREATOR lets the framework rebuild instances from a
 * parcel. Nothing inherited from the base reply is written, so only these fields survive the trip.
 * Adding, removing or reordering a field means changing both methods together; otherwise later
 * values shift into the wrong fields.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class CourseDetailReply extends WebHttpBaseReplyBean implements Parcelable {

    public String compulsoryFlag;
    /**
     * The doubles here, courseDuration, courseHour and score, travel through the parcel with
     * writeDouble and readDouble at their own positions.
     */
    public double courseDuration;
    public double courseHour;
    public long courseId;
    public String courseName;
    /**
     * startTime, endTime and createTime are longs and are parcelled with writeLong and readLong.
     */
    public long startTime;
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
    public String finishStatus; //完成状态
    public long createTime;
    public String maker;
    public String format;
    public String courseDesc; //课程描述
    public String screenshotPath;
    public String hdPath;
    public String sdPath;
    public String hdCdnPath;
    public String sdCdnPath;
    public String scormFlag;
    public String scormPath;
    public String studyTimes;
    public String courseDelFlag; //课程删除状态

    /**
     * An explicit empty constructor is needed because declaring the Parcel constructor removes
     * Java's implicit default constructor.
     */
    public CourseDetailReply() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. For example, the third value is
     * a double that goes into courseHour; reading it as a long, or into another field, would
     * misalign every value after it.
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
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. String fields may be null, since writeString accepts null and readString
     * returns it as null.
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
     * createFromParcel delegates to the Parcel constructor, and newArray gives the framework typed
     * arrays when it unparcels arrays of this class.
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
