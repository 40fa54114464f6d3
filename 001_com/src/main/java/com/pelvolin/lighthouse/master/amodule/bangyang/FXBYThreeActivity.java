/*
 * Third step of a recommendation flow: it collects the referrer's name and phone number and
 * carries forward the media and recommendation details that the previous step passed in as Intent
 * extras. The name field is filtered on each keystroke, and the phone number is checked before
 * either preview or submission. Preview forwards everything, plus the two new fields, to
 * PreviewActivity. Submission posts the same data as JSON and, on a reply with data, opens
 * ExampleDetailActivity and calls ActivityRegistry.finishAll(). The activity joins
 * ActivityRegistry when its views are bound, and in onDestroy it leaves the registry and cancels
 * its stored request.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.BaseResponseBean;
import com.pelvolin.frame.http.HttpClient;
import com.pelvolin.frame.http.callback.ObjectCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * 功　　能：榜样发现（第三步页面）
 */
public class FXBYThreeActivity extends BaseActivity {
    private EditText          nameEditText;//名字
    private EditText          phoneEditText;//电话号码
    private TextView          previousStepView;//前一步
    private TextView          nextStepView;//下一步
    private TextView          previewStepView;//预览
    private com.zcolin.gui.b dialog;
    private ArrayList<FxbyBean> images;
    private FxbyBean         video;
    private FxbyBean          screenshot;
    private ArrayList<String> imagePaths   = new ArrayList<>();
    /**
     * Regex character class that matches any character outside the basic CJK ideograph range;
     * validateName treats a single match as a bad name.
     */
    public  String            nonChinesePattern = "[^\\u4e00-\\u9fa5]";   //非中文匹配
    /**
     * Read with indexOf rather than as a regex, so the name filter refuses every character of this
     * string, square brackets included.
     */
    public final String                   forbiddenChars    = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]"; //禁止输入的部首

    //传输的对象
    private String   reason, name, address, company, locationId,  url;
    /**
     * One slot that holds the handle returned by HttpClient.postJson, so onDestroy can cancel the
     * submission.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxbythree);
        setToolbarTitle("推荐人选");
        initViews();
        // Each of these extras is null when the previous step didn't send it; a missing
        // "listImage" replaces the empty list set at declaration with null.
        images = getIntent().getParcelableArrayListExtra("Images");
        imagePaths = getIntent().getStringArrayListExtra("listImage");
        video = getIntent().getParcelableExtra("Video");
        screenshot = getIntent().getParcelableExtra("ScreenShot");
        locationId = getIntent().getStringExtra("locationId");
        name = getIntent().getStringExtra("Name");
        address = getIntent().getStringExtra("Address");
        company = getIntent().getStringExtra("Company");
        reason = getIntent().getStringExtra("Reason");
        url = getIntent().getStringExtra("url");

        bindClickListeners();
    }

    /**
     * 绑定控件
     */
    private void initViews() {
        nameEditText = getView(R.id.name);
        phoneEditText = getView(R.id.phone);
        previousStepView = getView(R.id.previous_step);
        nextStepView = getView(R.id.next_step);
        previewStepView = getView(R.id.Preview_step);
        // The activity is removed from the registry in onDestroy; a successful submission calls
        // ActivityRegistry.finishAll().
        ActivityRegistry.add(this);

        //限制姓名的输入
        nameEditText.setFilters(new InputFilter[]{createNameFilter()});
    }

    /**
     * 名字限制方法体,用到了正则表达式
     *
     * @return InputFilter
     */
    public InputFilter createNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Deletions arrive with an empty source, so returning an empty string lets them go
                // through unchanged.
                if (TextUtils.isEmpty(source)) {  //删除等特殊字符，直接返回
                    return "";
                }
                // The first check looks at the whole chunk, the second at character i.
                for (int i = start; i < end; i++) {   //可以添加禁止输入的类型
                    // Any non-Chinese character rejects the chunk unless the chunk also holds a
                    // Chinese full stop or comma, and validateName shows its toast even in that
                    // case because it runs first. Example: typing "a" is dropped with a toast,
                    // while pasting "a。" passes this test and meets only the forbidden-character
                    // check.
                    if (validateName(source) && !source.toString().contains("。") && !source.toString().contains("，")) {
                        return "";
                    } else if (forbiddenChars.indexOf(source.charAt(i)) >= 0) {
                        // One forbidden character drops the whole chunk, not just that character.
                        return "";
                    }
                }
                // Returning null keeps the source exactly as typed.
                return null;
            }
        };
    }

    /**
     * 检查输入姓名
     *
     * @param name String
     * @return boolean
     */
    public boolean validateName(CharSequence name) {
        // Returns true when the text has at least one non-Chinese character, a space included, and
        // shows the format toast as a side effect. Example: "张三" gives false, while "张3" and "张 三"
        // give true.
        boolean result = false;
        Pattern pattern = Pattern.compile(nonChinesePattern);
        Matcher matcher = pattern.matcher(name);
        if (matcher.find()) {
            result = true;
            ToastUtil.toastShort("姓名格式不正确");
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        HttpClient.cancelRequest(requestHandles);
        ActivityRegistry.remove(FXBYThreeActivity.this);
        super.onDestroy();
    }

    @Override
    protected void releaseResources() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        // Back, the previous-step button and releaseResources all just finish this screen, so
        // nothing typed here is kept.
        closeActivity();
    }

    private void bindClickListeners() {
        previousStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        nextStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        previewStepView.setOnClickListener(new View.OnClickListener() {
            //预览按钮
            @Override
            public void onClick(View v) {
                // Preview needs a valid mobile number, but unlike submission it doesn't check the
                // referrer name.
                String phone = phoneEditText.getText().toString();
                String referrerName = nameEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastShort("请填写您的手机号码");
                } else if (!RegexUtil.isMobile(phone)) {
                    ToastUtil.toastShort("手机号码格式不正确");
                } else {
                    Intent intent = new Intent(FXBYThreeActivity.this, PreviewActivity.class);
                    intent.putExtra("Video", video);
                    // PreviewActivity reads the video address under the key "loctionurl", spelled
                    // exactly as here.
                    intent.putExtra("loctionurl", url);
                    intent.putParcelableArrayListExtra("Images", images);
                    intent.putStringArrayListExtra("listImage", imagePaths);
                    intent.putExtra("ScreenShot",screenshot);

                    intent.putExtra("Name", name);
                    intent.putExtra("locationId", locationId);
                    intent.putExtra("Address", address);
                    intent.putExtra("Company", company);

                    //推荐人输入的数据
                    intent.putExtra("recommenderPhone", phone);
                    intent.putExtra("rename", referrerName);

                    intent.putExtra("Reason", reason);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 关闭activity，返回不报存数据
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 提交线索
     */
    private void onSubmitClick() {
        // The referrer name is optional: an empty name passes, but a non-empty name with any
        // non-Chinese character stops submission here, and validateName supplies the toast.
        if (!TextUtils.isEmpty(nameEditText.getText()) && validateName(nameEditText.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(phoneEditText.getText())) {
            ToastUtil.toastShort("请填写您的手机号码");
        } else if (!RegexUtil.isMobile(phoneEditText.getText().toString())) {
            ToastUtil.toastShort("手机号码格式不正确");
        } else if (dialog == null || !dialog.isShowing()) {
            dialog =
                    com.zcolin.gui.b.a(mActivity).b("信息提交后不可修改").c("确认提交").a(new com.zcolin.gui.ZDialog.c_2() {
                        @Override
                        public boolean a() {
                            // An empty name field is sent as an empty string; submitClues reads
                            // the phone number from its field again.
                            submitClues(TextUtils.isEmpty(nameEditText.getText()) ? "" : nameEditText.getText().toString());
                            return true;
                        }
                    });
            dialog.show();
        }
    }

    private void submitClues(String nameStr) {
        // Further taps on the next button stay blocked until onFinished re-enables it.
        nextStepView.setClickable(false);
        Map<String, Object> params = new HashMap<>();
        // Null name, company and reason are sent as empty strings; locationId goes as received.
        params.put("recommendedName", TextUtils.isEmpty(name) ? "" : name);
        params.put("locationId", locationId);
        params.put("organization", TextUtils.isEmpty(company) ? "" : company);
        params.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        params.put("referrerName", TextUtils.isEmpty(nameStr) ? "" : nameStr);
        params.put("referrerTelphone", phoneEditText.getText().toString());
        // A missing image list is sent as an empty list; video and screenshot go as received and
        // may be null.
        params.put("images", images == null ? new ArrayList<>() : images);
        params.put("video", video);
        params.put("screenshot",screenshot);

        requestHandles[0] = HttpClient.postJson("https://api.example/wsapi/foundclues/save", params, new ObjectCallback(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response response, BaseResponseBean result_obj) {
                handleReply(response, (FxbyPushDataReplyBean) result_obj);
            }

            public void handleReply(Response response, FxbyPushDataReplyBean myReply) {
                // A reply without a data object ends quietly, with no toast and no navigation.
                if (myReply == null || myReply.data == null) {
                    return;
                }
                // The server's message is shown when present, and the fixed success text only when
                // it is empty.
                ToastUtil.toastShort(TextUtils.isEmpty(myReply.message) ? "推荐成功" : myReply.message);
                Intent intent = new Intent(mActivity, ExampleDetailActivity.class);
                intent.putExtra("Id", myReply.data.id);
                intent.putExtra("url", url);
                intent.putStringArrayListExtra("listImage", imagePaths);
                startActivity(intent);
                ActivityRegistry.finishAll();
            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Re-enables the button that submitClues disabled at its start.
                nextStepView.setClickable(true);
            }
        });
    }
}
