package dtdkt.api;

import app.launch.UserSession;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktNewUserApply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;

/**
 * Requests to the party classroom (党员大课堂) server.
 */
public class DtdktApi {

    /**
     * Registers the signed-in user with the classroom server (or refreshes the user there) before
     * a classroom page opens: account (phone), nickname (real name), userId (login name) and the
     * user's hash, all read from {@link UserSession}.
     */
    public static String newUser(ZResponse<BaseReplyBeanDtdkt> response) {
        DtdktNewUserApply apply = new DtdktNewUserApply();
        apply.account = UserSession.getPhone();
        apply.nickname = UserSession.getName();
        apply.userId = UserSession.getUserName();
        apply.hash = UserSession.getHash();
        return ZHttp.postJson(HttpUrlDtdkt.NEW_USER, apply, response);
    }

    /**
     * Counts one play of the course for the signed-in user (the classroom's play counter).
     *
     * @param courseType "0" main course, "1" sub course
     */
    public static String passAddTimeCount(long courseId, String courseType, ZResponse<BaseReplyBeanDtdkt> response) {
        return DtdktApiMgr.addTimeCount(courseId, courseType, response);
    }

    /**
     * Asks how far the user (by hash) got in each of the courses of the month; the reply's data
     * holds one entry per course with its studyTimes in seconds.
     */
    public static String courseListHaveLearnedStatus(String hash, String publishMonth, String[] courseIds,
                                                     ZResponse<DtdktLearnStatusReply> response) {
        return DtdktApiMgr.getCourseListHaveLearnedStatus(hash, publishMonth, courseIds, response);
    }

    /**
     * Records the position reached (studyTimes, seconds) in a course whose length is given in
     * minutes, as the course beans carry it; the server takes the length in seconds too.
     *
     * @param courseType "0" main course, "1" sub course
     */
    public static String recordProgress(String courseId, long studyTimes, double courseDurationMinutes, String publishMonth,
                                        String courseType, ZResponse<DtdktVideoUpdateTimeReply> response) {
        return DtdktApiMgr.recordLearnTime(courseId, studyTimes, Math.round(courseDurationMinutes * 60), publishMonth,
                courseType, response);
    }
}
