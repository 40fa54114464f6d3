/*
 * Displays one message fetched by the id extra of the launching intent: its title, its content
 * with the first date or date-time highlighted, and three label/value rows chosen by the message's
 * summary code. Loading happens once in onCreate, after initView has bound the text views that the
 * success callback writes into. When the fetched message's status is not 6 it is marked read, and
 * the server's reply is posted on EventBus so subscribers such as the message list can reload.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity.DTMsgDetailReply;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import app.api.message.MessageApi;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DTMessageDetailActivity extends BaseActivity {

    private TextView titleView;
    private TextView contentView;

    /**
     * The three key/value view pairs get their label text at runtime in loadDetail, since the
     * labels depend on the summary code.
     */
    private TextView nameKeyView;

    private TextView nameValueView;

    private TextView timeKeyView;
    private TextView timeValueView;
    private TextView typeKeyView;
    private TextView typeValueView;
    private String   messageId;

    private void initView() {
        titleView = getView(R.id.tv_title);
        contentView = getView(R.id.tv_content);
        nameKeyView = getView(R.id.tv_name_key);
        nameValueView = getView(R.id.tv_name_value);
        timeKeyView = getView(R.id.tv_time_key);
        timeValueView = getView(R.id.tv_time_value);
        typeKeyView = getView(R.id.tv_type_key);
        typeValueView = getView(R.id.tv_type_value);
    }


    /**
     * Returns the first date (optionally followed by a time) found in the text, or "" if there is none.
     */
    public static String extractDate(String dateStr) {
        dateStr = dateStr.replaceAll("r?n", " ");
        try {
            // Matches a four-digit year other than 0000, then month and day. One optional
            // separator (-, / or .) is used, and the back-reference forces the same one to appear
            // twice. Day 31 is allowed only for 31-day months, and 29 or 30 for every month but
            // February. February 29 is allowed only in leap years: last two digits divisible by 4
            // and not 00, or a century divisible by 400. An optional HH:mm or HH:mm:ss may follow
            // whitespace.
            String pattern = "(?:(?!0000)[0-9]{4}([-/.]?)(?:(?:0[1-9]|1[0-2])\\1(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])\\1(?:29|30)|(?:0[13578]|1[02])\\1(?:31))|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)([-/.]?)(?:02)\\2(?:29))(?:\\s+(?:[01][0-9]|2[0-3]):[0-5][0-9](?::[0-5][0-9])?)?";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(dateStr);
            if (m.find() && m.groupCount() >= 1) {
                // group() returns the whole match, date plus any time, not one of the separator
                // capture groups.
                return m.group();
            } else {
                return "";
            }
        } catch (Exception e) {
            // A regex failure gives the same empty result as no match, so callers need only check
            // the length.
            return "";
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_message_detail);
        setToolbarTitle("消息详情");


        // DTMessageListActivity passes the row's msgId under this key.
        messageId = getIntent().getStringExtra("id");
        initView();
        loadDetail();
    }

    private void markAsRead(String id) {
        MessageApi.markRead(id, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex replyBean) {
                // Only a successful reply is posted; the onError override posts nothing, so
                // subscribers do not reload on failure.
                EventBus.getDefault().post(replyBean);
            }

            @Override
            public void onError(int errorno, String errormsg) {

            }
        });
    }

    private void loadDetail() {
        MessageApi.getMsgDetail(messageId, new ZResponse<DTMsgDetailReply>(DTMsgDetailReply.class) {
            @Override
            public void onSuccess(Response response, final DTMsgDetailReply detailReply) {

                final DTMsgDetailReply.DataBean data = detailReply.data;
                // Only a status other than 6 triggers a mark-read request; the views are filled
                // either way.
                if (data.status != 6) {
                    markAsRead(data.id);
                }

                titleView.setText(detailReply.data.title);

                String mark = extractDate(detailReply.data.content);
                // A non-empty match turns on highlighting. indexOf finds the first occurrence of
                // the matched text, and find also scans from the start. For example, a
                // 16-character match at index 4 gives end 20 and splits the content into chars
                // 0-3, 4-19 and 20 to the end.
                if (mark.length() > 1) {
                    int index = detailReply.data.content.indexOf(mark);
                    int end = index + mark.length();
                    String beforStr = detailReply.data.content.substring(0, index);
                    String markStr = detailReply.data.content.substring(index, end);
                    String endStr = detailReply.data.content.substring(end, detailReply.data.content.length());
                    // Only in this branch is the whole content parsed as HTML, so markup in the
                    // surrounding text is rendered too; the else branch shows the raw string. The
                    // date itself is wrapped in red, enlarged font.
                    Spanned html = Html.fromHtml(beforStr + "<font color=#FF0000><big>" + markStr + "</big></font>" + endStr);
                    contentView.setText(html);
                } else {
                    contentView.setText(detailReply.data.content);
                }

                // summary selects which customerParams fields fill the three rows. Each branch
                // puts the class name in the first row. Any other summary leaves all six views
                // with their layout text.
                if (detailReply.data.summary.equals("TODOREMIND_CLASS")) {
                    nameKeyView.setText("专题班名称");
                    nameValueView.setText(detailReply.data.customerParams.className);

                    timeKeyView.setText("申请时间");
                    timeValueView.setText(detailReply.data.customerParams.applicantTime);

                    typeKeyView.setText("申请单位");
                    typeValueView.setText(detailReply.data.customerParams.applicanter);
                } else if (detailReply.data.summary.equals("AUDIT_RESULT_REMINDER") || detailReply.data.summary.equals("FAIL_RESULT_REMINDER")) {
                    nameKeyView.setText("专题班名称");
                    nameValueView.setText(detailReply.data.customerParams.className);

                    timeKeyView.setText("审核时间");
                    timeValueView.setText(detailReply.data.customerParams.applicantTime);

                    typeKeyView.setText("申请单位");
                    typeValueView.setText(detailReply.data.customerParams.applicanter);
                } else if (detailReply.data.summary.equals("OPEN_SPECIAL_CLASS") || detailReply.data.summary.equals("SPECIAL_TRAINING_CLASS")) {
                    nameKeyView.setText("专题班名称");
                    nameValueView.setText(detailReply.data.customerParams.className);

                    timeKeyView.setText("开班时间");
                    timeValueView.setText(detailReply.data.customerParams.trainTime);

                    typeKeyView.setText("专题班类型");
                    // classType "1" shows the open-class label; any other value shows the other
                    // class-type label.
                    typeValueView.setText(detailReply.data.customerParams.classType.equals("1") ? "开放式专题班" : "调训式专题班");
                } else if (detailReply.data.summary.equals("END_OF_SPECIAL_TRAINING_CLASS") || detailReply.data.summary.equals("END_OF_OPEN_SPECIAL_CLASS")) {
                    nameKeyView.setText("专题班名称");
                    nameValueView.setText(detailReply.data.customerParams.className);

                    timeKeyView.setText("结束时间");
                    // The end branches show trainTime under an end-time label, the same field the
                    // opening branches use.
                    timeValueView.setText(detailReply.data.customerParams.trainTime);

                    typeKeyView.setText("专题班类型");
                    typeValueView.setText(detailReply.data.customerParams.classType.equals("1") ? "开放式专题班" : "调训式专题班");
                }


            }
        });

    }


}
