/*
 * Validates a phone number typed by the user and, if valid, logs in a locally built user record
 * and closes the screen. The click handler checks for an empty value first and then a
 * mobile-number pattern, with a different toast for each failure. The record carries the location
 * code and name fields and a domain flag of "1". A separate helper posts the number to the
 * user-check endpoint and, on code 200, opens the formal answer screen.
 */
package com.pelvolin.lighthouse.competition.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.http.HttpCompetition;
import com.pelvolin.lighthouse10.competition.http.entity.CheckUserInfoBean;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 完善信息
 */
public class CompleteMessageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CompleteMessageActivity.class.getName();
    private TextView   tvLoction;
    private EditText   etPhone;
    private Button     btExam;
    /**
     * The location fields start as empty strings so the user record gets "" instead of null for
     * org_code and org_name.
     */
    private String location_code = "";
    private String location_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_message);
        setToolbarTitle("请输入手机号码");

        etPhone = getView(R.id.et_phone);
        btExam = getView(R.id.bt_exam);
        btExam.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the exam button is registered with this listener in onCreate, so this is the only
        // id handled.
        if (v.getId() == R.id.bt_exam) {
            String phoneNum = etPhone.getText().toString();
            // Checking for empty before the pattern lets the user see "cannot be empty" rather
            // than "enter a correct number" when nothing was typed.
            if (!TextUtils.isEmpty(phoneNum)) {
                if (RegexUtil.isMobile(phoneNum)) {
                    UserInfo userInfo = new UserInfo();
                    // The phone number is stored as the user's hash, and isdomain is fixed to "1"
                    // for users who come in this way.
                    userInfo.hash = phoneNum;
                    userInfo.org_code = location_code;
                    userInfo.org_name = location_name;
                    userInfo.isdomain = "1";
                    // Login must happen before finish so the previous screen sees a logged-in user
                    // when it resumes.
                    UserMgr.login(userInfo);

                    finish();
                } else {
                    ToastUtil.toastShort("请输入正确的手机号码");
                }
            } else {
                ToastUtil.toastShort("手机号码不能为空");
            }
        }
    }


    /**
     * Posts the number as userId; the callback is bound to mActivity and decides from the response
     * code whether to open the formal exam.
     */
    private void startExam(String phoneNum, String location_code, String location_name) {
        String url = HttpCompetition.CHECK_USER_INFO;
        ZHttp.post(url, new HashMap<String, String>() {{
            put("userId", phoneNum + "");
        }},  new ZResponse<CheckUserInfoBean>(CheckUserInfoBean.class, mActivity) {
            @Override
            public void onSuccess(Response response, CheckUserInfoBean resObj) {
                // A 200 code opens AnswerActivity with role "0", type "exam" and an id of a single
                // space, and then finishes this screen.
                if (resObj.getCode() == 200) { //使用者是测试对象
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", "正式答题");
                    bundle2.putString("role", "0");
                    bundle2.putString("mobile", "exam");
                    bundle2.putString("areaName", location_name);
                    bundle2.putString("areaCode", location_code);
                    bundle2.putString("type", "exam");
                    bundle2.putString("id", " ");
                    ActivityUtil.startActivity(CompleteMessageActivity.this, AnswerActivity.class, "data", bundle2);
                    finish();
                } else {// 使用者不是测试对象
                    // Any other code shows the server message; the "" prefix turns a null message
                    // into the text "null" instead of failing.
                    ToastUtil.toastShort("" + resObj.getMsg());
                }
            }

        });
    }


}
