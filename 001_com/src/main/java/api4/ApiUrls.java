package api4;

public class ApiUrls {

    public static String getVideoUrl(String videoPath) {
        if (videoPath != null && (videoPath.startsWith("http://") || videoPath.startsWith("https://"))) {
            return videoPath;
        } else {
            // relative paths are resolved against the video server
            return "http://video.example/gbxx/video/" + videoPath;
        }
    }

    /**
     * This works like getVideoUrl, but relative paths go under the API base in the
     * "img320/video-img/" folder. For example, "a.jpg" becomes apiBaseUrl +
     * "img320/video-img/a.jpg", and null becomes the literal suffix "null".
     */
    public static String getImageUrl(String imagePath) {
        if (imagePath != null && (imagePath.startsWith("http://") || imagePath.startsWith("https://"))) {
            return imagePath;
        } else {
            return app.config.BaseUrls.apiBaseUrl + "img320/video-img/" + imagePath;
        }
    }

    public static String getMyCourses() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/my/courses";
    }

    /**
     * The returned string ends in a slash, so whatever a caller appends lands as a new path
     * segment after "myTimes/".
     */
    public static String getMyTimes() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/myTimes/";
    }

    public static String getResourceDetail() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/resourcedetailed";
    }

    public static String getTimeRank() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/rank/timeRank";
    }

    public static String getLearnTime() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/bintang/learntime";
    }

    public static String getUserOrgInfo() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/user/getUserOrgInfoByHash";
    }

    public static String getAddTimeCount() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/addTimeCount";
    }

    public static String getClassApply() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/apply";
    }

    public static String getAddCustCourse() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/addCustCourse";
    }

    public static String getAllClassList() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getAllClassList";
    }

    /**
     * The trailing slash is part of the result, so an appended value becomes the last path
     * segment.
     */
    public static String getClassAnnounceDesc() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassAnnounceDesc/";
    }

    public static String getClassAnnounce() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassAnnounce";
    }

    public static String getClassCourse() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassCourse";
    }

    /**
     * This also ends in a slash, so an appended value becomes a path segment.
     */
    public static String getClassInfo() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassInfo/";
    }

    public static String getClassList() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassList";
    }

    public static String getClassHourRank() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassHourRank";
    }

    public static String getClassStudyRecord() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/onlineClass/getClassStudyRecord";
    }

    public static String getTestDetailed() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/testdetailed";
    }

    public static String getTestDetailedPost() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/testdetailed_post";
    }

    public static String getCourseRank() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/rank/courseRank";
    }
    /**
     * This follows the same pattern as the others: apiBaseUrl plus a fixed relative path.
     */
    public static String getCourseResourceQuery(){
        return app.config.BaseUrls.apiBaseUrl+"native/app/course/courseResourceQuery";
    }

    public static String getCourseClassification() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/findCourseClassification";
    }

    public static String getDelCustCourse() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/delCustCourse";
    }

    public static String getUnifiedExamQuest() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/unifiedExam/getUnifiedExamQuest";
    }

    public static String getUnifiedExamList() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/unifiedExam/getUnifiedExamList";
    }

    public static String getPostUnifiedExam() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/unifiedExam/postUnifiedExam";
    }

    public static String getNewUser() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/login/newUser";
    }

    public static String getClassificationsWithCourses() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/course/classificationsWithCourses";
    }

    public static String getMyClasses() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/myClasses";
    }

    public static String getNoticeDetailed() {
        // The trailing slash means an appended value is read as the final path segment.
        return app.config.BaseUrls.apiBaseUrl + "native/app/notice/detailed/";
    }

    public static String getNoticeList() {
        return app.config.BaseUrls.apiBaseUrl + "native/app/notice/list";
    }

}
