/*
 * Static helpers that turn ids and list items into Intents and start the matching class, course,
 * exam, news or special screen. The course helpers share one pattern: an empty mode string ends
 * the call with no navigation, one mode value selects the video detail screen with its extras
 * packed in a Bundle under "data", and any other value selects the image-text screen with only a
 * top-level "courseId" extra. The two special helpers first request the special from the server
 * and pick among three detail screens only once the reply arrives, so navigation there is
 * asynchronous.
 */
package api3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.lighthouse10.common.activity.NetCommonWebActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMuSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewsDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialArticleDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.HomeBanner;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;

import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class LorlevexNavigator {
    /**
     * Passes the class id as a plain "id" extra, with no Bundle wrapper as the course helpers use.
     */
    public static void startClassDetail(Context context, String classId) {
        Intent intent = new Intent(context, LorlevexClassDetialActivity.class);
        intent.putExtra("id", classId);
        context.startActivity(intent);
    }

    public static void startCourseDetail(Context context, String compositeMode, String courseId, String imgaeURL, String specialStudyName) {
        if (TextUtils.isEmpty(compositeMode)) {
            return;
        }

        Intent intent = new Intent();
        // The match is exact and case-sensitive: only "m3u8" opens the video screen, while for
        // example "M3U8" or "VIDEO" falls through to the image-text screen. In the video branch
        // the imgaeURL argument travels under "className" and specialStudyName under "speId".
        if (compositeMode.equals("m3u8")) {
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle data = new Bundle();
            data.putString("courseId", courseId);
            data.putString("className", imgaeURL);
            data.putString("speId", specialStudyName);

            // These values reach the video screen only inside this nested Bundle, not as top-level
            // extras.
            intent.putExtra("data", data);
        } else {
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", courseId);
        }
        context.startActivity(intent);
    }

    /**
     * Same pattern as startCourseDetail but keyed on "VIDEO"; here name goes under "className" and
     * the courseName argument under "classId".
     */
    public static void startVideoCourseByClass(Context context, String compositeMode, String courseId, String name, String courseName) {
        if (TextUtils.isEmpty(compositeMode)) {
            return;
        }

        Intent intent = new Intent();
        if (compositeMode.equals("VIDEO")) {
            intent.setClass(context, LorlevexCourseDetailActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseId);
            bundle.putString("className", name);
            bundle.putString("classId", courseName);
            intent.putExtra("data", bundle);

        } else {
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", courseId);
        }
        context.startActivity(intent);
    }


    /**
     * Variant whose Bundle carries only a course id and a class name, with no "classId" or "speId"
     * entry.
     */
    public static void startVideoCourseByName(Context context, String compositeMode, String courseId, String courseName) {
        if (TextUtils.isEmpty(compositeMode)) {
            return;
        }

        Intent intent = new Intent();
        if (compositeMode.equals("VIDEO")) {
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseId);
            bundle.putString("className", courseName);
            intent.putExtra("data", bundle);
        } else {
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", courseId);
        }

        context.startActivity(intent);
    }


    /**
     * Variant whose Bundle carries courseClassName under "className" and the courseName argument
     * under "speId".
     */
    public static void startVideoCourseWithSpe(Context context, String compositeMode, String courseId, String courseClassName, String courseName) {
        if (TextUtils.isEmpty(compositeMode)) {
            return;
        }

        Intent intent = new Intent();
        if (compositeMode.equals("VIDEO")) {
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseId);
            bundle.putString("className", courseClassName);
            bundle.putString("speId", courseName);
            intent.putExtra("data", bundle);
        } else {
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", courseId);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the answer screen for a result with request code 1000, so the caller's
     * onActivityResult can tell this return apart from other screens; that is why an Activity is
     * needed rather than a plain Context. Mapping of arguments to keys: typeName under "title",
     * examTitle under "type_exam", classType under "type", examId under "ExamId" and id under
     * "classId".
     */
    public static void startAnswer(Activity activity, String id, String examId, String typeName, String examTitle, String classType) {
        Intent intent = new Intent(activity, LorlevexAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", typeName);
        bundle.putString("type_exam", examTitle);
        bundle.putString("type", classType);
        bundle.putString("ExamId", examId);
        bundle.putString("classId", id);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, 1000);
    }

    public static void startNewsDetail(Context context, String sourceType, String url, String contentId, boolean cityID) {
        // A sourceType of exactly "1" opens the url in the shared web screen with a fixed title;
        // any other value opens the native news screen by contentId, and then the url is not used.
        if (sourceType.equals("1")) {
            Intent openURL = new Intent(context, NetCommonWebActivity.class);
            openURL.putExtra("url", url);
            openURL.putExtra("title", "干教资讯");
            context.startActivity(openURL);
        } else {
            Intent intent2 = new Intent(context, LorlevexNewsDetailActivity.class);
            intent2.putExtra("contentId", contentId);
            // The boolean cityID is sent as "city" in this branch only.
            intent2.putExtra("city",cityID);
            context.startActivity(intent2);
        }
    }

    /**
     * Loads the special first; its group status decides which detail screen is opened.
     */
    public static void startBannerSpecial(Activity activity, HomeBanner.DatalistBean datalistBean) {
        // The ZResponse is given the activity and a loading message, and the Intent is only built
        // in onSuccess, so no screen opens until the reply arrives.
        LorlevexApiRequests.getSubject(datalistBean.targetId, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, activity, "加载中...") {
            @Override
            public void onSuccess(Response call, LorlevexSpecialReply reply) {
                Intent intent;
                // A groupStatus of 0 picks one of the two single-special screens by resource type;
                // any other value, for example 1, picks the multi screen whatever the resource
                // type.
                if (reply.data.groupStatus == 0) {
                    if (datalistBean != null && "ARTICLE".equals(datalistBean.resourceType)) {
                        intent = new Intent(activity, LorlevexSpecialArticleDetailActivity.class);
                    } else {
                        intent = new Intent(activity, LorlevexSpecialDetailActivity.class);
                    }
                } else {
                    intent = new Intent(activity, LorlevexMuSpecialDetailActivity.class);
                }
                // The id, title, cover, hours and introduction come from the banner item, while
                // the course count and group status come from the fresh server reply.
                intent.putExtra("id", datalistBean.targetId);
                intent.putExtra("name", datalistBean.title);
                intent.putExtra("url", datalistBean.imgUrls);
                intent.putExtra("count", reply.data.courseCount);
                intent.putExtra("hour", datalistBean.courseHour);
                intent.putExtra("introduction", datalistBean.introduction);
                intent.putExtra("groupStatus", reply.data.groupStatus);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                // Errors go only to the default ZResponse handling; no screen is opened.
                super.onError(code, error);
            }
        });
    }

    /**
     * Same flow as startBannerSpecial but starting from an already loaded special; it is fetched
     * again by id to read the current group status and course count.
     */
    public static void startSpecialDetail(Activity activity, LorlevexSpecialReply.DataBean special) {
        LorlevexApiRequests.getSubject(special.id, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, activity, "加载中...") {
            @Override
            public void onSuccess(Response call, LorlevexSpecialReply reply) {
                Intent intent;
                if (reply.data.groupStatus == 0) {
                    if (special != null && "ARTICLE".equals(special.resourceType)) {
                        intent = new Intent(activity, LorlevexSpecialArticleDetailActivity.class);
                    } else {
                        intent = new Intent(activity, LorlevexSpecialDetailActivity.class);
                    }
                } else {
                    intent = new Intent(activity, LorlevexMuSpecialDetailActivity.class);
                }

                intent.putExtra("id", special.id);
                intent.putExtra("name", special.name);
                // Here the name and cover extras come from the special's own name and cover fields
                // rather than from a banner item.
                intent.putExtra("url", special.cover);
                intent.putExtra("count", reply.data.courseCount);
                intent.putExtra("hour", special.courseHour);
                intent.putExtra("introduction", special.introduction);
                intent.putExtra("groupStatus", reply.data.groupStatus);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }


}
