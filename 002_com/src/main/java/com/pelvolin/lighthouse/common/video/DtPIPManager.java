/*
 * Singleton picture-in-picture manager for the ZPlayer-backed video; it also reports watch time
 * and builds the item used for casting. setCourseData and setDataPictureTP fill the upload and
 * cast fields. passLearnTimeToServer reads the player position, checks it against the last
 * successfully uploaded value, and sends it. successPlayTime advances only in the upload's success
 * callback, so after a failed upload the next call sends the newer value.
 */
package com.pelvolin.lighthouse.common.video;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktVideoUpdateTimeReply;
import com.melvinor.libscreen.entity.RemoteItem1;

import okhttp3.Response;

/**
 * Function：党团播放器管理类
 */

public class DtPIPManager extends BasePIPManager<ZplayerWrapper> {

    /**
     * 需上传的数据
     */
    // 用户播放信息
    private long currentPlayTime;//当前播放时长
    private String courseId;//课程ID
    /**
     * In minutes: getCurrentPlayTime multiplies its whole-minute part by 60.
     */
    private double courseDuration;//视频总时长
    // 投屏所需信息
    private String courseName;//课程名称
    private String courseDesc;//课程介绍
    private double courseDurationTP;//视屏时长,投屏所需
    private String id;//视屏ID
    private String sdPath;//视屏地址
    private String currentDate;//用户时间



    private DtPIPManager() {
    }

    public void setCourseData(String courseId, double courseDuration,String currentDate) {
        // A first or different course resets the last uploaded time, so its first upload skips the
        // comparison in getCurrentPlayTime.
        if (this.courseId == null || !this.courseId.equals(courseId)) {
            successPlayTime = 0;
        }
        this.courseId = courseId;
        this.courseDuration = courseDuration;
        this.currentDate = currentDate;
    }

    public void setDataPictureTP(String courseName, String courseDesc, double courseDurationTP, String id, String sdPath) {
        this.courseName = courseName;
        this.courseDesc = courseDesc;
        this.id = id;
        this.sdPath = sdPath;
        this.courseDurationTP = courseDurationTP;
    }

    public RemoteItem1 getDataPictureTP() {
        // The duration text comes from the player's duration in milliseconds, not from
        // courseDurationTP.
        return new RemoteItem1(courseName, id, courseDesc, 0, generateTime(mVideoView.getDuration()), "1920x1068", sdPath, sdPath, sdPath);
    }

    /**
     * Example: 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so the result is "01:02:05".
     * Hours do not wrap, so 90000 s gives "25:00:00".
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static DtPIPManager instance = null;

    public static DtPIPManager getInstance() {
        if (instance == null) {
            synchronized (DtPIPManager.class) {
                if (instance == null) {
                    instance = new DtPIPManager();
                }
            }
        }
        return instance;
    }
    private long successPlayTime;//上一次成功上传的观看时间
    // 判断本次观看时间是否应该上传本次数据
    private boolean getCurrentPlayTime() {
        // Example: position 450500 ms gives 450 s. With courseDuration 12.5, (long) 12.5 is 12, so
        // the limit is 720 s and a position of 800 s would be clamped to 720.
        currentPlayTime = mVideoView.getCurrentPlayDuration() / 1000;// 观看时间应该来自用户实际观看课程的时间(单位秒)
        long durationTime = (long) courseDuration * 60;// 视频时长(秒)
        if (currentPlayTime >= durationTime) {// 当前播放时间大于视频时间
            currentPlayTime = durationTime;
        }

        // When either value is 0, the upload is allowed without comparing. Otherwise a value not
        // above the last success, or beyond the duration plus 60 s, is refused.
        if (currentPlayTime == 0 || successPlayTime == 0) {// 本次播放为0或前一次播放为0

        } else if (currentPlayTime <= successPlayTime
                || currentPlayTime > durationTime + 60) {
            //  当前数据小于已成功上传的数据, 或者 用户挂后台超过60秒
            return false;
        }

        return true;
    }

    /**
     * 传递观看时间至服务器
     */
    public void passLearnTimeToServer() {
        try {
            // 数值判断是否上传本地数据
            if (!getCurrentPlayTime()) {
                return;
            }

            // Copied to a final local so the success callback stores the exact value that was
            // sent.
            final long time = currentPlayTime;
            if (time == 0) {
                return;
            }

            DtdktApiMgr.recordLearnTime(courseId, time,(long) courseDuration,currentDate,"0", new ZResponse<DtdktVideoUpdateTimeReply>(DtdktVideoUpdateTimeReply.class) {
                @Override
                public void onError(int status, String message) {
                }

                @Override
                public void onSuccess(Response originalResponse, DtdktVideoUpdateTimeReply bean) {
                    // Any later upload must exceed this value to pass getCurrentPlayTime.
                    successPlayTime = time;
                }

            });
        } catch (Exception e) {
            // Any exception is printed and the call ends; this includes a null player.
            e.printStackTrace();
        }
    }



}
