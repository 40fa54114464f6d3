/*
 * Shows one message in detail. The id arrives as the intent extra "id", requestDetail fetches the
 * message, and its success callback fills the title, the body and three label/value rows. A
 * message whose status is not 6 is reported as read, and the reply is posted on EventBus, where
 * DTMessageListActivity listens to refresh its list. In the body, the first date found by
 * checkDate is shown large and red. The label/value rows are chosen by the message's summary code.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.biz.DTMsgApiMgr;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgDetailReply;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DTMessageDetailActivity extends BaseActivity {


    private TextView tv_title, tv_content, tv_name_key, tv_name_value, tv_time_key, tv_time_value, tv_type_key, tv_type_value;
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_message_detail);
        setToolbarTitle("消息详情");
        msgId = getIntent().getStringExtra("id");

        initView();
        // initView must run first, because the success callback writes into the TextViews it looks
        // up.
        requestDetail();
    }

    private void initView() {
        tv_title = (TextView) getView(R.id.tv_title);
        tv_content = (TextView) getView(R.id.tv_content);
        tv_name_key = (TextView) getView(R.id.tv_name_key);
        tv_name_value = (TextView) getView(R.id.tv_name_value);
        tv_time_key = (TextView) getView(R.id.tv_time_key);
        tv_time_value = (TextView) getView(R.id.tv_time_value);
        tv_type_key = (TextView) getView(R.id.tv_type_key);
        tv_type_value = (TextView) getView(R.id.tv_type_value);
    }

    private void readMsg(String msgId) {
        // Errors are ignored here, so a failed read report posts no event.
        DTMsgApiMgr.getMsgRead(msgId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(okhttp3.Response response, BaseReplyBeanLorlevex resObj) {
                EventBus.getDefault().post(resObj);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    private void requestDetail() {
        DTMsgApiMgr.getMsgDetail(msgId, new ZResponse<DTMsgDetailReply>(DTMsgDetailReply.class) {
            @Override
            public void onSuccess(okhttp3.Response response, DTMsgDetailReply resObj) {
                // Only a status other than 6 triggers the read report, which uses the id from the
                // reply rather than the intent's msgId.
                if (resObj.data.status != 6) {
                    readMsg(resObj.data.id);
                }
                tv_title.setText(resObj.data.title);
                String mKeyWord=checkDate(resObj.data.content);
                // checkDate returns an empty string when nothing matches, so a length above one
                // means a date was found.
                if(mKeyWord.length()>1){
                    int index=resObj.data.content.indexOf(mKeyWord);
                    int len = mKeyWord.length();
                    // The body is split around the first occurrence of the match. For a match of
                    // length 10 at index 6, the parts are [0,6), [6,16) and [16,end). Each part is
                    // HTML-escaped, the middle one is wrapped in a red, enlarged font tag, and the
                    // result is parsed back into styled text.
                    Spanned temp = Html.fromHtml(toHtmlText(resObj.data.content.substring(0,index))+"<font color=#FF0000><big>" +toHtmlText(resObj.data.content.substring(index,index+len)) + "</big></font>"+toHtmlText(resObj.data.content.substring(index+len,resObj.data.content.length())));
                    tv_content.setText(temp);
                }else{
                    tv_content.setText(resObj.data.content);
                }

                // Each branch sets the three label/value pairs for one group of summary codes. A
                // summary that matches none leaves the rows as the layout defines them.
                if (resObj.data.summary.equals("TODOREMIND_CLASS")) {
                    tv_name_key.setText("专题班名称");
                    tv_name_value.setText(resObj.data.customerParams.className);
                    tv_time_key.setText("申请时间");
                    tv_time_value.setText(resObj.data.customerParams.applicantTime);
                    tv_type_key.setText("申请单位");
                    tv_type_value.setText(resObj.data.customerParams.applicanter);
                } else if (resObj.data.summary.equals("AUDIT_RESULT_REMINDER") || resObj.data.summary.equals("FAIL_RESULT_REMINDER")) {
                    tv_name_key.setText("专题班名称");
                    tv_name_value.setText(resObj.data.customerParams.className);
                    tv_time_key.setText("审核时间");
                    tv_time_value.setText(resObj.data.customerParams.applicantTime);
                    tv_type_key.setText("申请单位");
                    tv_type_value.setText(resObj.data.customerParams.applicanter);
                } else if (resObj.data.summary.equals("OPEN_SPECIAL_CLASS") || resObj.data.summary.equals("SPECIAL_TRAINING_CLASS")) {
                    tv_name_key.setText("专题班名称");
                    tv_name_value.setText(resObj.data.customerParams.className);
                    tv_time_key.setText("开班时间");
                    tv_time_value.setText(resObj.data.customerParams.trainTime);
                    tv_type_key.setText("专题班类型");
                    // classType "1" selects the first type label, and any other value selects the
                    // second.
                    tv_type_value.setText(resObj.data.customerParams.classType.equals("1") ? "开放式专题班" : "调训式专题班");
                } else if (resObj.data.summary.equals("END_OF_SPECIAL_TRAINING_CLASS") || resObj.data.summary.equals("END_OF_OPEN_SPECIAL_CLASS")) {
                    tv_name_key.setText("专题班名称");
                    tv_name_value.setText(resObj.data.customerParams.className);
                    tv_time_key.setText("结束时间");
                    tv_time_value.setText(resObj.data.customerParams.trainTime);
                    tv_type_key.setText("专题班类型");
                    tv_type_value.setText(resObj.data.customerParams.classType.equals("1") ? "开放式专题班" : "调训式专题班");
                }
            }
        });
    }



    private static String toHtmlText(String text) {
        // Escapes HTML special characters first, so message text is not read as markup, then turns
        // line breaks into <br>. CRLF is replaced before LF so that each break yields a single
        // <br>.
        return TextUtils.htmlEncode(text).replace("\r\n", "<br>").replace("\n", "<br>");
    }

    //正则表达式 提取日期
    public static String checkDate(String reg) {
        reg = reg.replaceAll("r?n", " ")   ;
        String mKeyWord = "";
        try {
            // Matches a four-digit year (not 0000), a month and a day, with an optional separator
            // of -, / or . that must repeat (back-references 1 and 2). An optional HH:mm or
            // HH:mm:ss time may follow. Days 29–30 are refused for February, 31 is allowed only in
            // long months, and February 29 only in leap years.
            Pattern p = Pattern.compile ("(?:(?!0000)[0-9]{4}([-/.]?)(?:(?:0[1-9]|1[0-2])\\1(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])\\1(?:29|30)|(?:0[13578]|1[02])\\1(?:31))|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)([-/.]?)(?:02)\\2(?:29))(?:\\s+(?:[01][0-9]|2[0-3]):[0-5][0-9](?::[0-5][0-9])?)?");
            Matcher matcher = p.matcher(reg);
            // Only the first match is kept. The pattern has two capturing groups, so the
            // groupCount check passes and the loop breaks on the first find.
            while (matcher.find()) {
                if (matcher.groupCount() >= 1) {
                    mKeyWord = matcher.group();
                   break;
                }
            }
        } catch (Exception e) {

        }
     // Returns the empty string when nothing matches or an exception was swallowed.
     return  mKeyWord;
    }
}
