/*
 * Course detail reply bean that is also Parcelable, so the activities can receive it as the "data"
 * extra. writeToParcel writes the fields declared here in declaration order, and the Parcel
 * constructor reads them back in that same order with matching types. Only these declared fields
 * cross the parcel. Adding or reordering a field means changing both methods at the same position.
 */
package com.pelvolin.lighthouse.http.apps.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

public class CourseDetailReply extends WebHttpBaseReplyBean implements Parcelable {

    public String compulsoryFlag;
    /**
     * Sent unchanged with each study time report.
     */
    public double courseDuration;
    public double courseHour;
    /**
     * Identifies the course in study time reports.
     */
    public long    courseId;
    public String  courseName;
    public long    startTime;
    public long    endTime;
    public String  examFlag;
    public double  score;
    public String  studyStatus;
    public String  versionCourse;
    public String  versionStatistics;
    public String  versionStudyRecord;
    public String  versionUser;
    public String  classificationId;
    public String  classificationName;
    public String  finishStatus;
    /**
     * Creation time, formatted by DateUtil for display.
     */
    public long   createTime;
    public String  maker;
    public String  format;
    public String  courseDesc;
    /**
     * Relative path resolved with UrlHelper.getResourceUrl for the cover image.
     */
    public String  screenshotPath;
    public String  hdPath;
    /**
     * Relative video path appended to the video base URL for playback; the play handler rewrites
     * spaces in it in place.
     */
    public String  sdPath;
    public String  hdCdnPath;
    public String  sdCdnPath;
    public String  scormFlag;
    public String  scormPath;
    public String  studyTimes;
    public String  courseDelFlag;

    public CourseDetailReply() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; a mismatch misreads
     * that field and every later one, since parcel data carries no field names.
     */
    protected CourseDetailReply(Parcel in) {
        compulsoryFlag = in.readString();
        courseDuration = in.readDouble();
        courseHour = in.readDouble();
        courseId = in.readLong();
        courseName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        examFlag = in.readString();
        score = in.readDouble();
        studyStatus = in.readString();
        versionCourse = in.readString();
        versionStatistics = in.readString();
        versionStudyRecord = in.readString();
        versionUser = in.readString();
        classificationId = in.readString();
        classificationName = in.readString();
        finishStatus = in.readString();
        createTime = in.readLong();
        maker = in.readString();
        format = in.readString();
        courseDesc = in.readString();
        screenshotPath = in.readString();
        hdPath = in.readString();
        sdPath = in.readString();
        hdCdnPath = in.readString();
        sdCdnPath = in.readString();
        scormFlag = in.readString();
        scormPath = in.readString();
        studyTimes = in.readString();
        courseDelFlag = in.readString();
    }

    /**
     * Android finds this factory by the name CREATOR when unparcelling; newArray supports arrays
     * of this type.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel in) {
            return new CourseDetailReply(in);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            return new CourseDetailReply[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so optional text fields come
        // back unchanged.
        dest.writeString(compulsoryFlag);
        dest.writeDouble(courseDuration);
        dest.writeDouble(courseHour);
        dest.writeLong(courseId);
        dest.writeString(courseName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(examFlag);
        dest.writeDouble(score);
        dest.writeString(studyStatus);
        dest.writeString(versionCourse);
        dest.writeString(versionStatistics);
        dest.writeString(versionStudyRecord);
        dest.writeString(versionUser);
        dest.writeString(classificationId);
        dest.writeString(classificationName);
        dest.writeString(finishStatus);
        dest.writeLong(createTime);
        dest.writeString(maker);
        dest.writeString(format);
        dest.writeString(courseDesc);
        dest.writeString(screenshotPath);
        dest.writeString(hdPath);
        dest.writeString(sdPath);
        dest.writeString(hdCdnPath);
        dest.writeString(sdCdnPath);
        dest.writeString(scormFlag);
        dest.writeString(scormPath);
        dest.writeString(studyTimes);
        dest.writeString(courseDelFlag);
    }
}
